// Stand-in for the card-template library's template B (course card): cover, title, description,
// learner count and study hours.
package com.nd.sdp.android.view.template.vm;

public class TempBModel extends TempViewModel {
    private String description;
    private String userCount;
    private String hour;

    public String getDescription() {
        return description;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getHour() {
        return hour;
    }

    public static class Builder {
        private final TempBModel model = new TempBModel();

        public Builder setCover(String cover) {
            model.cover = cover;
            return this;
        }

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            model.description = description;
            return this;
        }

        public Builder setUserCount(String userCount) {
            model.userCount = userCount;
            return this;
        }

        public Builder setHour(String hour) {
            model.hour = hour;
            return this;
        }

        public Builder setItemClickCmd(String cmd) {
            model.itemClickCmd = cmd;
            return this;
        }

        public Builder setProjectId(String projectId) {
            model.projectId = projectId;
            return this;
        }

        public Builder setShouldSwitchProject(boolean shouldSwitchProject) {
            model.shouldSwitchProject = shouldSwitchProject;
            return this;
        }

        public TempBModel create() {
            return model;
        }
    }
}
