// Stand-in for the skin library's marker of pages that take the installed skin (none is installed here).
package com.nd.android.skin;

public interface ISkinDelegate {
}
