/*
 * Glide request manager that hands out AppRequestBuilder instances and keeps its default options
 * as AppRequestOptions. Builders are created only in as; the casts in asBitmap, asDrawable and
 * asGif hold because the superclass builds those builders through as. The load overloads start
 * from asDrawable.
 */
package app.tv.client.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.subscription.AppRequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
        // The update runs while holding the manager's lock, so it is serialized with other code
        // that synchronizes on this manager; the method returns this rather than the superclass
        // result.
        synchronized (this) {
            super.applyDefaultRequestOptions(requestOptions);
        }
        return this;
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder) super.asGif();
    }

    @Override
    public AppRequestBuilder<Drawable> load(Drawable drawable) {
        return asDrawable().load(drawable);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Object object) {
        return asDrawable().load(object);
    }

    @Override
    public AppRequestBuilder<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already AppRequestOptions are stored as they are. Any other options are
        // applied onto a new AppRequestOptions, so the stored defaults always keep that type.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }
}
