/*
 * Hosts one prepare fragment in a FrameLayout built in code. launch stores the PrepareConfig and
 * the MeasureModuleType as serializable extras, and onCreate reads them back through
 * createFragment. createFragment picks the competition or exercise fragment and falls back to the
 * exam fragment for any other type, null included. launchCompetition and launchExercise fix the
 * type.
 */
package com.nd.hy.android.e.exam.center.main.view.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.nd.hy.android.e.exam.center.main.common.config.PrepareConfig;
import com.nd.hy.android.e.exam.center.main.common.type.MeasureModuleType;
import com.nd.hy.android.e.exam.center.main.view.prepare.competition.CompetitionPrepareFragment;
import com.nd.hy.android.e.exam.center.main.view.prepare.exam.ExamPrepareFragment;
import com.nd.hy.android.e.exam.center.main.view.prepare.exercise.ExercisePrepareFragment;

/**
 * Shows the prepare page of an exam, competition or exercise.
 */
public class MeasurePrepareActivity extends AppCompatActivity {
    public static final String PREPARE_CONFIG = "PREPARE_CONFIG";
    public static final String MEASURE_MODULE_TYPE = "MEASURE_MODULE_TYPE";

    public static void launch(Context context, MeasureModuleType moduleType, PrepareConfig prepareConfig) {
        Intent intent = new Intent(context, MeasurePrepareActivity.class);
        intent.putExtra(PREPARE_CONFIG, prepareConfig);
        intent.putExtra(MEASURE_MODULE_TYPE, moduleType);
        // A non-Activity context has no task to start into, and Android refuses startActivity from
        // it unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchCompetition(Context context, PrepareConfig prepareConfig) {
        launch(context, MeasureModuleType.COMPETITION, prepareConfig);
    }

    public static void launchExercise(Context context, PrepareConfig prepareConfig) {
        launch(context, MeasureModuleType.EXERCISE, prepareConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.primary);
        setContentView(container);
        // On recreation the fragment manager restores the saved fragment, so createFragment is
        // skipped and no second copy is added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), createFragment()).commit();
        }
    }

    private Fragment createFragment() {
        PrepareConfig config = (PrepareConfig) getIntent().getSerializableExtra(PREPARE_CONFIG);
        MeasureModuleType type = (MeasureModuleType) getIntent().getSerializableExtra(MEASURE_MODULE_TYPE);
        if (type == MeasureModuleType.COMPETITION) {
            return CompetitionPrepareFragment.newInstance(config);
        }
        if (type == MeasureModuleType.EXERCISE) {
            return ExercisePrepareFragment.newInstance(config);
        }
        // Reached for EXAM, for any other type and for a missing type extra.
        return ExamPrepareFragment.newInstance(config);
    }
}
