// Stand-in for the app factory's config interface: a generated G_* class that builds one JSON array.
package com.nd.smartcan.appfactory.businessInterface;

import java.util.ArrayList;

public interface IJsonListCreator {
    ArrayList<Object> createList();
}
