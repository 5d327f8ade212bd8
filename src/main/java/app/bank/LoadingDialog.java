/*
 * Serves two roles: a full-screen, non-cancelable loader that shows an image through Glide, and a
 * DialogListener that closes a StatusDialog when it is dismissed with result "true". The
 * no-argument constructor plus showLoader build the loader, and the callbacks that receive it call
 * dismiss once their reply is handled. The three-argument constructor makes a listener that
 * callbacks assign to a StatusDialog's listener field, whose onDismiss then acts on the stored
 * dialog.
 */
package app.bank;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.dialogs.StatusDialog;

import com.briderel.sarain.R;
import com.briderel.sarain.utils.DialogListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.util.Executors;
import com.bumptech.glide.util.Preconditions;

/**
 * dialog holds either the Dialog built by showLoader or the StatusDialog given to the constructor.
 * dismiss expects the first and onDismiss the second.
 */
public final class LoadingDialog implements DialogListener {
    /**
     * Stored but does not change what onDismiss does; every mode takes the same action.
     */
    public final int mode;
    public Object dialog;
    public Object imageView;


    /**
     * The owner, usually the callback itself, is kept in the imageView slot, which is an Object.
     */
    public LoadingDialog(Object owner,StatusDialog dialog,int mode){
        this.mode = mode;
        this.imageView = owner;
        this.dialog = dialog;
    }

    /**
     * With mode 3 both fields stay null until showLoader runs. Calling dismiss before then throws
     * NullPointerException.
     */
    public LoadingDialog(){
        this.mode = 3;
    }

    /**
     * Callbacks may call this more than once per reply; dismiss on a Dialog that is already closed
     * does nothing.
     */
    public final void dismiss(){
        ((Dialog)this.dialog).cancel();
        ((Dialog)this.dialog).dismiss();
    }

    public final void showLoader(Activity activity){
        this.dialog = new Dialog(activity);
        ((Dialog)this.dialog).requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Dialog)this.dialog).setCancelable(false);
        ((Dialog)this.dialog).setContentView(R.layout.custom_dialog_loader);
        ((Dialog)this.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.imageView = ((Dialog)this.dialog).findViewById(R.id.imageloader);
        if (activity == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        } else {
            // The RequestManager is bound to this activity, so Glide ties the load to the
            // activity's lifecycle.
            RequestManager requestManager = Glide.get(activity).requestManagerRetriever.get(activity);
            Drawable loaderDrawable = activity.getResources().getDrawable(R.drawable.loader);
            RequestBuilder<Drawable> modelBuilder = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context);
            // These two assignments do what load(drawable) would; into rejects a builder whose
            // isModelSet is false.
            modelBuilder.model = loaderDrawable;
            modelBuilder.isModelSet = true;
            // Disk caching is turned off, so the drawable resource is not written to Glide's disk
            // cache.
            RequestBuilder<Drawable> requestBuilder = modelBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
            ImageView view = (ImageView) this.imageView;
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalArgumentException("You must call this method on the main thread");
            } else {
                Preconditions.checkNotNull(view);
                // options picked from the view's scale type, the builder itself stays unchanged
                BaseRequestOptions<?> options;
                // Scale-type transforms apply only when no transformation is already set and
                // transforms are allowed; e.g. an ImageView left at the default FIT_CENTER gets a
                // FitCenter transform with FIT_CENTER downsampling.
                if (!BaseRequestOptions.isSet(requestBuilder.fields, BaseRequestOptions.TRANSFORMATION) && requestBuilder.isTransformationAllowed && view.getScaleType() != null) {
                    switch(view.getScaleType()) {
                        case CENTER_CROP:
                            options = requestBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                            break;
                        case CENTER_INSIDE:
                        case FIT_XY:
                            options = requestBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                            options.isScaleOnlyOrNoTransform = true;
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            options = requestBuilder.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                            options.isScaleOnlyOrNoTransform = true;
                            break;
                        default:
                            options = requestBuilder;
                            break;
                    }
                } else {
                    options = requestBuilder;
                }

                // The builder was made with Drawable.class, so the Drawable branch below is the
                // one taken and a DrawableImageViewTarget is used.
                Class<?> glideType=requestBuilder.transcodeClass;
                ImageViewTarget<?> viewTarget;
                if (Bitmap.class.equals(glideType)) {
                    viewTarget = new BitmapImageViewTarget(view);
                } else {
                    if (!Drawable.class.isAssignableFrom(glideType)) {
                        throw new IllegalArgumentException("Unhandled class: " + glideType + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }

                    viewTarget = new DrawableImageViewTarget(view);
                }
                // Starts the request on the main-thread executor with the scale-type options; the
                // image is set on the view when it loads.
                requestBuilder.into(viewTarget, null, options, Executors.mainThreadExecutor());

                Window window = ((Dialog)this.dialog).getWindow();
                // MATCH_PARENT on both sides makes the loader cover the whole screen, with its
                // content centered.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.CENTER);
                ((Dialog)this.dialog).show();
            }
        }
    }

    @Override
    public final void onDismiss(String result){
        // Both branches close the held StatusDialog when result is "true"; any other result, e.g.
        // "false", leaves it open. The cast needs dialog to be a StatusDialog, as set by the
        // three-argument constructor.
        switch (this.mode){
            case 0:
                if(result.equals("true")){
                    StatusDialog statusDialog = (StatusDialog)dialog;
                    statusDialog.dismiss();
                }
                break;
            default:
                if(result.equals("true")){
                    StatusDialog statusDialog = (StatusDialog)dialog;
                    statusDialog.dismiss();
                }
                break;
        }

    }
}
