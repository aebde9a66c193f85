// Stand-in for the app factory's lazily initialised component base; here it is created like any other.
package com.nd.smartcan.appfactory.component;

public class LazyComponentBase extends ComponentBase {
}
