#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs, puts their classes on the class
# paths, links src/main/res with the AARs' res through Debian's aapt into R classes and the
# resource apk Robolectric loads.  Usage: build/prepare.sh [build dir]
set -euo pipefail
B=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/aar" "$B/generated-sources/r" "$B/classes" "$B/test-classes/com/android/tools"

unpack() { # aar-dir classes-dir
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$B/aar/$(basename "$f" .aar)"
    [ -f "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    case "$d" in
      *slidinguppanel*|*library-3.4.0*|*roundedimageview*)
        java -cp "$B/tools/jarjar.jar:$B/tools/asm.jar:$B/tools/asm-commons.jar" org.pantsbuild.jarjar.Main \
          process build/jarjar-rules.txt "$d/classes.jar" "$d/classes-x.jar"
        mv "$d/classes-x.jar" "$d/classes.jar";;
      *constraintlayout-2*)
        sed -i -E 's/<attr format="[^"]*" (name="android:)/<attr \1/g' "$d/res/values/values.xml";;
    esac
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$2"
    done
    touch "$d/.done"
  done
}
unpack "$B/aars" "$B/classes"
unpack "$B/test-aars" "$B/test-classes"

RES=(); PKGS="com.symetia.exInstaller:com.symetia.ibase:com.symetia.baidumapsdk"
for f in "$B"/aars/*.aar; do
  d="$B/aar/$(basename "$f" .aar)"
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
mkdir -p src/main/assets
rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${RES[@]}" -A src/main/assets -J "$B/generated-sources/r" \
  --extra-packages "$PKGS" -F "$B/ft.apk"
# aapt v1 has no navigation type: the graph sits under xml/, R.navigation copies its ids.
python3 - "$B/generated-sources/r" <<'PY'
import re, sys, pathlib
for p in pathlib.Path(sys.argv[1]).rglob("R.java"):
    s = p.read_text()
    m = re.search(r"public static final class xml \{(.*?)\n    \}", s, re.S)
    if m and "class navigation" not in s:
        s = s.replace(m.group(0), m.group(0) + "\n    public static final class navigation {" + m.group(1) + "\n    }")
        p.write_text(s)
PY
echo "android_resource_apk=$B/ft.apk" > "$B/test-classes/com/android/tools/test_config.properties"
