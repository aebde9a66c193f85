// Stand-in for the maker's hot-fix marker class: the app only names Hack.class so that it stays referenced.
package com.nd.sdp.imapp.fix;

public class Hack {
}
