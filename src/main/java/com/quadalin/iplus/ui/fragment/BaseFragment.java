/*
 * Common superclass for the app's fragments; it adds nothing to the support Fragment.
 */
package com.quadalin.iplus.ui.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
