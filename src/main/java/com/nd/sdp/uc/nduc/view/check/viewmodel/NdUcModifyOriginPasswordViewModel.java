/*
 * An empty view model: it adds no state or behaviour of its own to BaseViewModel.
 */
package com.nd.sdp.uc.nduc.view.check.viewmodel;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;

public class NdUcModifyOriginPasswordViewModel extends BaseViewModel{

    public NdUcModifyOriginPasswordViewModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
