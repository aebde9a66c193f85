// Stand-in for the app factory's deferred command: work a component hands to another to run later.
package com.nd.smartcan.appfactory.businessInterface;

public abstract class ApfCommand {
    public abstract Object execute() throws Exception;
}
