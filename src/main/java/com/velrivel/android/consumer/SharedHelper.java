/*
 * Static UI helpers used across screens: a one-button error dialog, switching a heart icon between
 * its favorite and non-favorite look, and filling a GradientDrawable with a color. ResultCallback
 * gives asynchronous callers one path for a result and another for a ResponseError.
 */
package com.velrivel.android.consumer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.utils.Theme;

import java.lang.ref.WeakReference;

public class SharedHelper {

    public interface ResultCallback{
        void onSuccess(Object result);
        void onFailure(ResponseError responseError);
    }

    public static void simpleErrorDialog(Context context, String error, DialogInterface.OnClickListener positiveClick){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        // The positive button label is the fixed text "ok", and positiveClick runs when it is
        // pressed.
        builder.setMessage(error).setPositiveButton("ok", positiveClick);
        builder.show();
    }

    public static void themeFavoriteButton(boolean isFavorite, Context context, AppCompatImageView icon){
        // A null context or icon returns without changing anything.
        if(context == null || icon ==null){
            return;
        }

        WeakReference<Context> weakContext = new WeakReference<>(context);
        Resources res = weakContext.get().getResources();
        if (res == null) {
            return;
        }

        if(isFavorite){
            // The drawable is looked up by name at runtime, and 0 means no such resource. With
            // isFavorite true and an id of 0, the image and tint stay as they were, but the
            // content description still switches to the favorite label.
            int favoriteIconResId  = com.velrivel.android.consumer.helper.DataHelper.getLocalResourceId(weakContext.get(), "icon_heart_filled");
            if(favoriteIconResId != 0){
                icon.setImageDrawable(ResourcesCompat.getDrawable(res, favoriteIconResId, weakContext.get().getTheme()));
                icon.setColorFilter(Theme.favoriteColor);
            }
            icon.setContentDescription(context.getString(R.string.lbl_favorite_on));

        }else{
            int removeFavoriteIconResId  = com.velrivel.android.consumer.helper.DataHelper.getLocalResourceId(weakContext.get(), "icon_heart_outlined");

            if(removeFavoriteIconResId != 0){
                icon.clearColorFilter();
                icon.setImageDrawable(ResourcesCompat.getDrawable(res, removeFavoriteIconResId, weakContext.get().getTheme()));
            }
            icon.setContentDescription(context.getString(R.string.lbl_favorite_off));
            // The gray tint is applied even when the outlined icon was not found, so the
            // non-favorite state always ends gray-tinted.
            icon.setColorFilter(Theme.grayColor);
        }

    }

    public static void setElementBackground(GradientDrawable element, int color){
            // Changes the drawable in place, so every view drawing this same drawable shows the
            // new color.
            element.setColor(color);
    }

}
