// Stand-in for the card-template library's view model: what a card shows and the page a tap opens.
package com.nd.sdp.android.view.template.vm;

public class TempViewModel {
    protected String title;
    protected String cover;
    protected String itemClickCmd;
    protected String projectId;
    protected boolean shouldSwitchProject;

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getItemClickCmd() {
        return itemClickCmd;
    }

    public String getProjectId() {
        return projectId;
    }

    public boolean isShouldSwitchProject() {
        return shouldSwitchProject;
    }
}
