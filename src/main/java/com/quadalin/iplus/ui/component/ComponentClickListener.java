/*
 * Opens the activity class chosen for a component's state. It puts the component id in a bundle
 * under the "bundle_key" extra and starts the activity through Navigator with the layout's
 * context.
 */
package com.quadalin.iplus.ui.component;

import android.content.Intent;
import android.view.View;

import com.quadalin.iplus.manager.Navigator;
import com.quadalin.iplus.model.Component;
import com.quadalin.iplus.util.IntentExtras;

class ComponentClickListener implements View.OnClickListener {
    final OfferStatusLayout layout;
    /**
     * OfferStatusLayout takes this from the component state's targetActivity, so the screen opened
     * depends only on that state.
     */
    final Class activityClass;
    final Component component;

    ComponentClickListener(OfferStatusLayout layout, Class activityClass, Component component) {
        this.layout = layout;
        this.activityClass = activityClass;
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(layout.getContext(), activityClass);
        intent.putExtra("bundle_key", IntentExtras.createComponentBundle(component.id));

        Navigator.getInstance().startIntent(layout.getContext(), intent);
    }
}
