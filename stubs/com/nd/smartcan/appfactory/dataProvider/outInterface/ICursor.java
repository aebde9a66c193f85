// Stand-in for the app factory's row cursor over a list data provider.
package com.nd.smartcan.appfactory.dataProvider.outInterface;

public interface ICursor {
    boolean moveToNext();

    String getString(String column);
}
