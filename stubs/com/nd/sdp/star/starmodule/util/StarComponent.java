// Stand-in for the star module's component base: an app-factory component.
package com.nd.sdp.star.starmodule.util;

import com.nd.smartcan.appfactory.component.ComponentBase;

public class StarComponent extends ComponentBase {
}
