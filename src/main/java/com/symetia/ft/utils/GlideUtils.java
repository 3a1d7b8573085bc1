/*
 * Loads images into ImageViews with Glide through one shared instance, showing a placeholder while
 * loading and a fallback image on error, and skipping Glide's memory cache. loadUrlImage records
 * the requested url in a keyed view tag and draws only results whose url still matches that tag,
 * so a reused view is not overwritten by an older request. The other two methods hand the view
 * straight to Glide.
 */
package com.symetia.ft.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.symetia.ft.R;
import com.symetia.ibase.utils.StringUtils;

public class GlideUtils {
    /**
     * Created eagerly when the class loads; it holds no state, so all callers share it.
     */
    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils getInstance() {
        return instance;
    }

    /**
     * Loads an image from a url, ignoring the result if the view was reused for another url.
     * @param imageView The target imageView
     * @param url The image url
     */
    public void loadUrlImage(Context context,final String url,final ImageView imageView) {
        if (StringUtils.isEmpty(url)){
            return;
        }
        // A keyed tag, separate from the view's plain tag; each new call overwrites it, which is
        // what makes callbacks from older requests stop matching.
        imageView.setTag(R.id.imageloader_uri, url);
        // frame(1) asks Glide for the frame at 1 microsecond when the url points to a video.
        RequestOptions requestOptions = new RequestOptions().frame(1)
                .placeholder(R.drawable.loadicon)//加载成功前显示的图
                .error(R.drawable.img_hg_waitting)// 加载失败的时候
                .skipMemoryCache(true);
        // Uses a custom target instead of into(imageView), so Glide does not bind to the view and
        // each callback checks the tag before drawing.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Example: the view is asked for url A, then for url B. When A arrives the
                        // tag reads B, so A's drawable is dropped.
                        String tag = imageView.getTag(R.id.imageloader_uri).toString();
                        if (!StringUtils.isEmpty(tag) && tag.equals(url)){
                            imageView.setImageDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (url.equals(imageView.getTag(R.id.imageloader_uri))){
                            imageView.setImageDrawable(placeholder);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (url.equals(imageView.getTag(R.id.imageloader_uri))){
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }
                });
    }

    public void loadHeaderUrlImage(String url, ImageView imgHeaderImage) {
        imgHeaderImage.setTag(null);
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(R.drawable.loadicon)//加载成功前显示的图
                .error(R.drawable.img_hg_waitting);// 加载失败的时候
        Glide.with(imgHeaderImage.getContext())
                .load(url)
                .apply(requestOptions)
                .into(imgHeaderImage);
    }

    /**
     * The path goes to Glide's load(String), which accepts file paths as well as urls; the waiting
     * image serves as both placeholder and error image.
     */
    public void loadLocalImage(String path,ImageView imageVIew){
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(R.drawable.img_hg_waitting)//加载成功前显示的图
                .error(R.drawable.img_hg_waitting);
        imageVIew.setTag(null);
        Glide.with(imageVIew.getContext())
                .load(path)
                .apply(requestOptions)
                .into(imageVIew);
    }

    public void recycle(){

    }
}
