// Stand-in for the app factory's hooks into the main container: tab-bar look, badges, stage results.
package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public interface IMaincomInjectInterface {
    void setFootContainerVisibility(int value);

    void drawCorner(PageUri pageUri, BadgetStatus status, Map<String, Object> params);

    void setFootViewBackgroundColor(int color);

    void setFootViewBackgroundResource(int resId);

    void onStageResult(int stage, Object detail);

    int getVersion();
}
