// Stand-in for the app factory's badge source: a component that can tell the badge of one of its pages.
package com.nd.smartcan.appfactory.component;

import com.nd.smartcan.appfactory.vm.PageUri;

public interface IBadget {
    BadgetStatus getBadgetStatus(PageUri pageUri);
}
