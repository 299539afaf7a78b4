/*
 * Shows one submitted component. The submission image arrives through ComponentImageCallback,
 * which sets a background on pictureView. The view also shows the user's round avatar, the caption
 * and, when there is one, the reviewer's response. onFinishInflate must run before bindComponent,
 * because the callback writes to pictureView.
 */
package com.quadalin.iplus.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.SessionManager;
import com.quadalin.iplus.model.Component;
import com.quadalin.iplus.ui.activity.BaseActivity;
import com.quadalin.iplus.util.CircleTransform;

public class ComponentLayout extends LinearLayout {
    /**
     * Set in onFinishInflate and used by ComponentImageCallback.
     */
    ImageView pictureView;
    /**
     * Kept in a field because Picasso holds targets weakly, so a target created inline could be
     * collected before the image loads.
     */
    private Target imageLoadCallback = new ComponentImageCallback(this);

    public ComponentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindComponent(Component component) {
        Picasso.with(getContext()).invalidate(component.submissionUrl); // clear the cached image
        Picasso.with(getContext()).load(component.submissionUrl).into(imageLoadCallback);

        Picasso.with(getContext())
            .load(SessionManager.getInstance().getUser().avatarSmallUrl)
            .transform(new CircleTransform())
            .into((ImageView)this.findViewById(R.id.component_profile));

        ((TextView)this.findViewById(R.id.component_caption)).setText(component.submissionText);

        String response = component.reviewerResponse;
        // Only a non-empty response shows the container; otherwise its visibility is not changed
        // here.
        if (response != null && !response.isEmpty()) {
            this.findViewById(R.id.component_response_container).setVisibility(VISIBLE);
            // The reviewer avatar is the same fixed image for every response, made round like the
            // user's.
            Picasso.with(getContext())
                .load("https://s3.amazonaws.com/fs_accounts/avatars/missing/small.jpg")
                .transform(new CircleTransform())
                .into((ImageView)this.findViewById(R.id.component_response_avatar));

            ((TextView)this.findViewById(R.id.component_response)).setText(component.reviewerResponse);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        pictureView = ((ImageView) findViewById(R.id.component_picture));
        // Sets the gradient's height to the screen width that BaseActivity reports; the context
        // must be a BaseActivity.
        this.findViewById(R.id.component_gradient).getLayoutParams().height = ((BaseActivity)getContext()).getScreenWidth();
    }

}
