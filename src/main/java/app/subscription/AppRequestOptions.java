/*
 * Glide request options whose overridden builder methods return AppRequestOptions, so chains such
 * as placeholder(...).override(...) keep this type. Each method delegates to RequestOptions, which
 * sets the value and returns either this object or, once auto-clone is on, a copy of it. Either
 * way the runtime class is AppRequestOptions, which is why the casts hold.
 */
package app.subscription;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override only casts the result to AppRequestOptions.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
  @Override
  public AppRequestOptions signature(Key value) {
    return (AppRequestOptions)super.signature(value);
  }

  @Override
  public AppRequestOptions skipMemoryCache(boolean enabled) {
    return (AppRequestOptions)super.skipMemoryCache(enabled);
  }

  @Override
  public AppRequestOptions transform(Transformation<Bitmap> transformation) {
    // transform(transformation, true) is package-private in Glide: the public call it backs.
    return (AppRequestOptions)super.transform(transformation);
  }

  @Override
  public AppRequestOptions useAnimationPool(boolean enabled) {
    return (AppRequestOptions)super.useAnimationPool(enabled);
  }

  /**
   * Has the same effect as apply below: both call super.apply, which copies into this object each
   * option that other has set.
   */
  public AppRequestOptions applyBaseOptions(BaseRequestOptions<?> other) {
    return (AppRequestOptions)super.apply(other);
  }

  @Override
  public AppRequestOptions apply(BaseRequestOptions<?> other) {
    return (AppRequestOptions)super.apply(other);
  }

  @Override
  public AppRequestOptions clone() {
    return (AppRequestOptions)super.clone();
  }

  /**
   * After autoClone has run, Glide locks this object and later builder calls work on copies; the
   * casts still hold because each copy keeps this class.
   */
  @Override
  public AppRequestOptions autoClone() {
    return (AppRequestOptions)super.autoClone();
  }

  @Override
  public AppRequestOptions decode(Class<?> resourceClass) {
    return (AppRequestOptions)super.decode(resourceClass);
  }

  @Override
  public AppRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
    return (AppRequestOptions)super.diskCacheStrategy(value);
  }

  @Override
  public AppRequestOptions downsample(DownsampleStrategy value) {
    return (AppRequestOptions)super.downsample(value);
  }

  /**
   * Glide keeps one error image at a time: setting a resource id clears any Drawable set before,
   * and the overload below does the reverse.
   */
  @Override
  public AppRequestOptions error(int resourceId) {
    return (AppRequestOptions)super.error(resourceId);
  }

  @Override
  public AppRequestOptions error(Drawable drawable) {
    return (AppRequestOptions)super.error(drawable);
  }

  @Override
  public AppRequestOptions format(DecodeFormat value) {
    return (AppRequestOptions)super.format(value);
  }

  @Override
  public AppRequestOptions lock() {
    // lock sets Glide's private isLocked flag and returns this.
    return (AppRequestOptions)super.lock();
  }

  /**
   * The optional variants transform Bitmap-based images and leave unsupported resource types as
   * they are instead of failing.
   */
  @Override
  public AppRequestOptions optionalCenterCrop() {
    return (AppRequestOptions)super.optionalCenterCrop();
  }

  @Override
  public AppRequestOptions optionalCenterInside() {
    return (AppRequestOptions)super.optionalCenterInside();
  }

  @Override
  public AppRequestOptions optionalFitCenter() {
    return (AppRequestOptions)super.optionalFitCenter();
  }

  @Override
  public AppRequestOptions override(int width, int height) {
    return (AppRequestOptions)super.override(width, height);
  }

  /**
   * As with error, the resource-id and Drawable placeholders replace each other.
   */
  @Override
  public AppRequestOptions placeholder(int resourceId) {
    return (AppRequestOptions)super.placeholder(resourceId);
  }

  @Override
  public AppRequestOptions placeholder(Drawable drawable) {
    return (AppRequestOptions)super.placeholder(drawable);
  }

  @Override
  public AppRequestOptions priority(Priority value) {
    return (AppRequestOptions)super.priority(value);
  }

  /**
   * Y ties the value to the option's type, so a value of the wrong type is rejected at compile
   * time.
   */
  @Override
  public <Y> AppRequestOptions set(Option<Y> option, Y value) {
    return (AppRequestOptions)super.set(option, value);
  }
}
