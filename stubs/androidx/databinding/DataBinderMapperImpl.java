// Stand-in for the data-binding compiler output (not run): the mapper DataBindingUtil creates by
// this name, joining the app module's generated com.symetia.ft.DataBinderMapperImpl.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.symetia.ft.DataBinderMapperImpl());
  }
}
