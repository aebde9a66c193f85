/*
 * Kinds of task list a page can show.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

/**
 * 任务列表的类型。任务首页：必修（REQUIRED）、进行中（INPROGRESS）；子任务列表：进行中（ON_GOING）、已完成（FINISHED）、全部（ALL）；
 */
public enum ETaskType {
    REQUIRED, INPROGRESS, ON_GOING, FINISHED, ALL
}
