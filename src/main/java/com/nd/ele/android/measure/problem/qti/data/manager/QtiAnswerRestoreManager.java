package com.nd.ele.android.measure.problem.qti.data.manager;

import com.nd.ele.android.measure.problem.common.config.MeasureProblemConfig;
import com.nd.hy.android.ele.exam.data.model.UserQuestionAnswer;
import com.nd.hy.android.ele.exam.data.service.DataLayer;
import com.nd.hy.android.problem.core.exception.ProblemException;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * The user's answers of a QTI paper between the problem context, the device and the exam service:
 * restoring them when the paper opens, and saving the changed ones (marked KEY_NEED_SUBMIT).
 */
public final class QtiAnswerRestoreManager {
    public static final String KEY_NEED_SUBMIT = "USER_ANSWER_NEED_SUBMIT";
    public static final String KEY_MARK = "USER_ANSWER_MARK";

    private QtiAnswerRestoreManager() {
    }

    /** The answers found for a paper: on the service and on the device, by quiz id. */
    public static class RestoreAnswers {
        final Map<String, String> mRemote = new HashMap<>();
        Map<String, String> mLocal = new HashMap<>();

        /** A quiz whose answer on the device is not the one on the service. */
        public boolean isConflict() {
            for (Map.Entry<String, String> local : mLocal.entrySet()) {
                String remote = mRemote.get(local.getKey());
                if (remote != null && !remote.equals(local.getValue())) {
                    return true;
                }
            }
            return false;
        }
    }

    public static Observable<RestoreAnswers> loadUserAnswers(final MeasureProblemConfig config, final List<String> quizIds) {
        return DataLayer.getProblemService().getUserAnswers(config.getExamId(), config.getSessionId())
                .onErrorReturn(new Func1<Throwable, List<UserQuestionAnswer>>() {
                    @Override
                    public List<UserQuestionAnswer> call(Throwable throwable) {
                        // no answer sent yet
                        return new ArrayList<>();
                    }
                })
                .map(new Func1<List<UserQuestionAnswer>, RestoreAnswers>() {
                    @Override
                    public RestoreAnswers call(List<UserQuestionAnswer> answers) {
                        RestoreAnswers restore = new RestoreAnswers();
                        for (UserQuestionAnswer answer : answers) {
                            restore.mRemote.put(answer.getQuestionId(), answer.getAnswer());
                        }
                        restore.mLocal = DataLayer.getProblemService().getDbAnswerInfo(config.getExamId(),
                                config.getSessionId(), quizIds);
                        return restore;
                    }
                });
    }

    /**
     * Puts the answers into the problem context: where they differ, the service's (useRemote) or
     * the device's; an answer taken from the device is sent with the next save. The user's marks
     * come from the device.
     */
    public static void restoreAnswers(ProblemContext problemContext, MeasureProblemConfig config, List<String> quizIds,
                                      RestoreAnswers restore, boolean useRemote) {
        for (int i = 0; i < quizIds.size(); i++) {
            String quizId = quizIds.get(i);
            String remote = restore.mRemote.get(quizId);
            String local = restore.mLocal.get(quizId);
            boolean takeLocal = local != null && (remote == null || !useRemote);
            String content = takeLocal ? local : remote;
            boolean mark = DataLayer.getProblemService().isUserMark(config.getExamId(), quizId);
            if (content == null && !mark) {
                continue;
            }
            Answer answer = new Answer();
            answer.setContent(content);
            answer.putSerialExpand(KEY_NEED_SUBMIT, takeLocal && !local.equals(remote));
            answer.putSerialExpand(KEY_MARK, mark);
            problemContext.updateAnswerByIndex(i, answer);
        }
    }

    private static boolean isNeedSubmit(Answer answer, boolean isSubmit) {
        return answer != null && Boolean.TRUE.equals(answer.getSerialExpand(KEY_NEED_SUBMIT))
                && (isSubmit || answer.isDone());
    }

    /**
     * The answers still to be sent; on a submit a cleared answer counts too, on an exit only the
     * answered ones.
     */
    public static int getNeedSubmittedUserAnswerSize(ProblemContext problemContext, boolean isSubmit) {
        int size = 0;
        for (int i = 0; i < problemContext.getQuizTotalCount(); i++) {
            if (isNeedSubmit(problemContext.getUserAnswerByIndex(i), isSubmit)) {
                size++;
            }
        }
        return size;
    }

    public static Observable<Boolean> saveAnswerToRemote(ProblemContext problemContext, MeasureProblemConfig config,
                                                         boolean isSubmit) {
        return saveAnswersToRemote(problemContext, config, QtiPaperManager.getQuizIds(), isSubmit);
    }

    /**
     * Sends the answers still to be sent, keeping a copy of each on the device first; true when
     * all were taken. On a submit a failure is an error, on an exit it gives false.
     */
    public static Observable<Boolean> saveAnswersToRemote(final ProblemContext problemContext, final MeasureProblemConfig config,
                                                          final List<String> quizIds, final boolean isSubmit) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                List<Observable<Boolean>> saves = new ArrayList<>();
                for (int i = 0; i < quizIds.size(); i++) {
                    Answer answer = problemContext.getUserAnswerByIndex(i);
                    if (isNeedSubmit(answer, isSubmit)) {
                        saves.add(save(config, quizIds.get(i), answer));
                    }
                }
                if (saves.isEmpty()) {
                    return Observable.just(true);
                }
                return Observable.concat(Observable.from(saves)).toList()
                        .map(new Func1<List<Boolean>, Boolean>() {
                            @Override
                            public Boolean call(List<Boolean> results) {
                                boolean allSaved = !results.contains(false);
                                if (!allSaved && isSubmit) {
                                    throw new ProblemException("answers not saved");
                                }
                                return allSaved;
                            }
                        });
            }
        });
    }

    /** Sends the answer at a position of the paper. */
    public static Observable<Boolean> saveSingleAnswerToRemote(ProblemContext problemContext, MeasureProblemConfig config,
                                                               int position) {
        int index = problemContext.getQuizIndexByPosition(position);
        Answer answer = problemContext.getUserAnswerByIndex(index);
        if (answer == null) {
            return Observable.just(false);
        }
        return save(config, QtiPaperManager.getQuizIdByIndex(index), answer);
    }

    private static Observable<Boolean> save(MeasureProblemConfig config, String quizId, final Answer answer) {
        String content = answer.getContent() == null ? "" : answer.getContent();
        DataLayer.getProblemService().saveDbAnswerInfo(config.getExamId(), config.getSessionId(), quizId, content);
        return DataLayer.getProblemService()
                .saveUserAnswer(config.getExamId(), config.getSessionId(), new UserQuestionAnswer(quizId, content))
                .map(new Func1<UserQuestionAnswer, Boolean>() {
                    @Override
                    public Boolean call(UserQuestionAnswer saved) {
                        answer.putSerialExpand(KEY_NEED_SUBMIT, false);
                        return true;
                    }
                })
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                });
    }
}
