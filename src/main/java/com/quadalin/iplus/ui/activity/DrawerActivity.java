package com.quadalin.iplus.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadalin.iplus.R;
import com.quadalin.iplus.manager.ApiClient;
import com.quadalin.iplus.ui.adapter.DrawerMenuAdapter;
import com.quadalin.iplus.ui.fragment.OffersFragment;

/**
 * Main screen: a drawer with one row per DrawerItem and the legal entry, and the chosen screen
 * beside it. It opens on the offers.
 */
public class DrawerActivity extends BaseActivity {

	DrawerLayout drawerLayout;

	private JsonHttpResponseHandler tokenHandler = new DrawerTokenHandler(this);

	public void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.drawer_container, fragment).commit();
		drawerLayout.closeDrawers();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_drawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		RecyclerView menuList = (RecyclerView) findViewById(R.id.drawer_menu);
		menuList.setLayoutManager(new LinearLayoutManager(this));
		menuList.setAdapter(new DrawerMenuAdapter(this));

		findViewById(R.id.drawer_legal).setOnClickListener(new LegalClickListener(this));

		// Fill the session user's connected accounts
		ApiClient.getInstance().fetchProviders(this, tokenHandler);

		if (savedInstanceState == null) {
			showFragment(new OffersFragment());
		}
	}
}
