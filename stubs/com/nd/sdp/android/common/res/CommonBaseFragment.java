// Stand-in for the common-resource library's base fragment: a support-library fragment.
package com.nd.sdp.android.common.res;

import android.support.v4.app.Fragment;

public class CommonBaseFragment extends Fragment {
}
