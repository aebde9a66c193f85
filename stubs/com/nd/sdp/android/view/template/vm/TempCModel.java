// Stand-in for the card-template library's template C (exam card): cover, title, learner count,
// status text and a time line.
package com.nd.sdp.android.view.template.vm;

public class TempCModel extends TempViewModel {
    private String userCount;
    private CharSequence status;
    private String endTime;

    public String getUserCount() {
        return userCount;
    }

    public CharSequence getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }

    public static class Builder {
        private final TempCModel model = new TempCModel();

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setCover(String cover) {
            model.cover = cover;
            return this;
        }

        public Builder setUserCount(String userCount) {
            model.userCount = userCount;
            return this;
        }

        public Builder setItemClickCmd(String cmd) {
            model.itemClickCmd = cmd;
            return this;
        }

        public Builder setStatus(CharSequence status) {
            model.status = status;
            return this;
        }

        public Builder setEndTime(String endTime) {
            model.endTime = endTime;
            return this;
        }

        public Builder setShouldSwitchProject(boolean shouldSwitchProject) {
            model.shouldSwitchProject = shouldSwitchProject;
            return this;
        }

        public Builder setmProjectId(String projectId) {
            model.projectId = projectId;
            return this;
        }

        public TempCModel create() {
            return model;
        }
    }
}
