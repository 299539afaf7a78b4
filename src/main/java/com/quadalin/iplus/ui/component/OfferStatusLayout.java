/*
 * Shows where an offer stands and, once it is accepted, one button per component of the offer.
 * bindOffer clears the component buttons and stores the offer state. For states other than INVITED
 * it hides the invite controls and shows a status message, and for ACCEPTED it requests the
 * components, whose response handler calls populateComponents with the list. The accept and
 * decline buttons wired in onFinishInflate send the answer to the hosting OfferActivity.
 * populateComponents reads the status that bindOffer stored, so bindOffer must run first.
 */
package com.quadalin.iplus.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.model.Component;
import com.quadalin.iplus.model.Offer;
import com.quadalin.iplus.model.OfferState;

import java.util.List;

public class OfferStatusLayout extends FrameLayout {
    private JsonHttpResponseHandler responseHandler = new ComponentsResponseHandler(this);
    /**
     * Set by bindOffer; populateComponents shows its label for components that reach the default
     * case.
     */
    private OfferState status;

    public OfferStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void requestComponents(String offerId) {
        ApiClient.getInstance().getOfferComponents(getContext(), offerId, responseHandler);
    }
    /**
     * Hides the status text and adds one button per component to the accepted container; an empty
     * list adds none.
     */
    void populateComponents(List components) {
        this.findViewById(R.id.offer_status_other).setVisibility(GONE);
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.offer_status_accepted);

        int count = components.size();
        for (int i = 0; i < count; i++) {
            Component component = (Component)components.get(i);

            LinearLayout button = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_component_button, layout, false);
            // Only the last button loses its margins, so the spacing falls between buttons and not
            // after the last one.
            if (i == count - 1) {
                // remove margin on last button
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)button.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                button.setLayoutParams(params);
            }

            ((ImageView)button.findViewById(R.id.component_button_type)).setImageResource(component.type.iconResId);

            String stateText = this.getContext().getString(component.state.labelResId);
            String dateText = "";
            // UNSUBMITTED keeps the state's own label and shows no dates. AFTER_SUBMIT_DATE,
            // DECLINED and OUTSIDE_PUBLISH_DATE keep that label but disable the button. Every
            // other state shows the offer status label and the publish window.
            switch (component.state) {
                case UNSUBMITTED: break;
                case AFTER_SUBMIT_DATE:
                case DECLINED:
                case OUTSIDE_PUBLISH_DATE:
                    button.setEnabled(false);
                    break;
                default:
                    stateText = this.getContext().getString(status.stringResId);
                    dateText = "Starts: " + component.publishAfterTime + "\nSubmit by: " + component.publishByTime;
                    break;
            }
            // Components that are not Instagram are disabled with a fixed label whatever their
            // state, and their date line is left unset.
            if (!component.isInstagram) {
                button.setEnabled(false);
                stateText = this.getContext().getString(R.string.component_disabled);
            }
            ((TextView)button.findViewById(R.id.component_button_state)).setText(stateText);

            if (component.isInstagram) ((TextView)button.findViewById(R.id.component_button_date)).setText(dateText);

            // A listener is attached to disabled buttons too, but a disabled view receives no
            // clicks.
            Class activityClass = component.state.targetActivity;
            button.setOnClickListener(new ComponentClickListener(this, activityClass, component));

            layout.addView(button);
        }
    }

    public void bindOffer(Offer offer) {
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.offer_status_accepted);
        // Clears buttons from an earlier bind so repeated binds do not duplicate them.
        layout.removeAllViews();

        status = offer.state;
        // For INVITED nothing else changes, so the invite controls stay in place.
        if (status != OfferState.INVITED) {
            this.findViewById(R.id.offer_status_invited).setVisibility(GONE);
            TextView statusView = (TextView)this.findViewById(R.id.offer_status_other);
            statusView.setVisibility(VISIBLE);

            String msg = "";

            // ACCEPTED leaves msg empty, so the status text is blank until populateComponents
            // hides it when the components arrive.
            if (this.status == OfferState.INTERESTED) msg = this.getContext().getString(R.string.offer_status_interested);
            else if (this.status == OfferState.ACCEPTED) requestComponents(offer.id);
            else {
                String stateLabel = this.getContext().getString(this.status.stringResId);
                // Other states put the state's label into the offer_status format string.
                msg = this.getContext().getString(R.string.offer_status, stateLabel);
            }

            statusView.setText(msg);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Both listeners cast the context to OfferActivity when clicked.
        this.findViewById(R.id.offer_status_accept).setOnClickListener(new AcceptOfferListener(this));
        this.findViewById(R.id.offer_status_decline).setOnClickListener(new DeclineOfferListener(this));
    }

}
