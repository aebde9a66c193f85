/*
 * Presenter whose subscribe only registers itself with the view; it loads no data of its own.
 */
package nd.sdp.elearning.studytasks.view.desc;

/**
 * 任务说明页的 Presenter：页面的数据由页面参数给出，这里只把自己交给视图。
 */
public class TaskDetailPresenter implements TaskDetailContract.Presenter {

    private final TaskDetailContract.View mView;

    public TaskDetailPresenter(TaskDetailContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {
        mView.setPresenter(this);
    }
}
