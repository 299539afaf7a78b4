/*
 * Starts activities from a given context through one private launch routine. That routine either
 * builds an intent from a target class and optional bundle or uses an intent the caller supplies.
 * It can finish the calling activity first, and it starts for a result when given a nonzero
 * request code. One shared instance remembers the string form of the last context that launched,
 * so a second launch from that same context is dropped until clearContext is called with it. The
 * public methods are thin wrappers that fix some of launch's arguments.
 */
package com.quadalin.iplus.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quadalin.iplus.util.IntentExtras;

public class Navigator {

    /**
     * Created lazily on the first getInstance call, with no locking.
     */
    private static Navigator instance;
    private String lastContextKey;

    private Navigator() {}

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    /**
     * When intent is non-null, target and bundle are ignored. The context must be an Activity if
     * shouldCloseCurrentActivity is true or requestCode is nonzero, because of the casts below.
     */
    private void launch(Context context,
                        Class target,
                        Bundle bundle,
                        Intent intent,
                        int requestCode,
                        Boolean shouldCloseCurrentActivity) {

        // A null context, or a repeat launch from the last recorded context, stops here without
        // starting anything.
        if (!markContext(context)) return;
        if (shouldCloseCurrentActivity) {
            ((Activity)context).finish();
        }
        if (intent == null) {
            intent = new Intent(context, target);
            if (bundle != null) {
                // The bundle is nested under one extra key, which IntentExtras reads back.
                intent.putExtra("bundle_key", bundle);
            }
        }
        // Zero means no result is expected, so the wrappers pass 0 for plain launches.
        if (requestCode != 0) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    private boolean markContext(Context context) {
        if ((context == null) || isCurrentContext(context)) {
            return false;
        }
        this.lastContextKey = context.toString();
        return true;
    }

    /**
     * Contexts are compared by toString, so two contexts match only when their string forms are
     * equal.
     */
    private boolean isCurrentContext(Context context) {
        return (this.lastContextKey != null)
                && lastContextKey.equals(context.toString());
    }

    public void clearContext(Context context) {
        if (isCurrentContext(context)) {
            lastContextKey = null;
        }
    }

    public void startIntent(Context context, Intent intent) {
        startIntentForResult(context, intent, 0);
    }

    public void startIntentForResult(Context context, Intent intent, int requestCode) {
        launch(context, null, null, intent, requestCode, false);
    }

    public void openForResult(Context context,
                              Class target,
                              int requestCode,
                              Boolean shouldCloseCurrentActivity) {
        launch(context, target, null, null, requestCode, shouldCloseCurrentActivity);
    }

    public void openWithBundle(Context context,
                               Class target,
                               Bundle bundle,
                               Boolean shouldCloseCurrentActivity) {
        launch(context, target, bundle, null, 0, shouldCloseCurrentActivity);
    }

    public void openClass(Context context, Class target, Boolean shouldCloseCurrentActivity) {
        openWithBundle(context, target, null, shouldCloseCurrentActivity);
    }

    public void openClearTask(Context context,
                              Class target,
                              Boolean shouldCloseCurrentActivity) {
        Intent intent = new Intent(context, target);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The prebuilt intent carries the flags, so launch ignores the target argument here.
        launch(context, target, null, intent, 0, shouldCloseCurrentActivity);
    }

    public void openWithOffer(Context context, Class target, String offerKey) {
        openWithBundle(context, target, IntentExtras.createOfferBundle(offerKey),
                false);
    }
}
