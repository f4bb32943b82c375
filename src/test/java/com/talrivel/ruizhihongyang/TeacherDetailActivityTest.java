/*
 * Opens the teacher-detail screen for the catalog's first teacher. It checks the paged course
 * list, the footer texts, refresh, and the intro expand toggle.
 */
package com.talrivel.ruizhihongyang;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talrivel.entity.TeacherEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppRun;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeacherDetailActivityTest {

    /** Teacher 1 of the catalog, as a course's or a live's teacher list gives it. */
    static <T> T teacher(Class<T> type) {
        // Builds the teacher from the same app.json the stub server serves, deserialised by Gson
        // into whichever entity type the caller asks for.
        JsonObject teacher = StubServer.data("app.json").getAsJsonObject().getAsJsonArray("teachers").get(0).getAsJsonObject();
        return new Gson().fromJson(teacher, type);
    }

    @Test
    public void teacherWithIntroAndCoursesPaged() {
        StubServer.start();
        TeacherDeatailsActivity activity = Screens.open(TeacherDeatailsActivity.class, new Intent().putExtra("publicEntity", teacher(TeacherEntity.class)));
        RecyclerView courses = activity.findViewById(R.id.swipe_target);
        assertTrue(AppRun.await(() -> courses.getAdapter().getItemCount() == 6, 10000));
        Screens.text(activity, "上拉加载更多");
        Screens.loadMore(courses);
        // The full count comes from the data file: every course whose teacherIds array includes 1.
        // The expected total therefore follows the catalog rather than a fixed number.
        long all = StubServer.data("app.json").getAsJsonObject().getAsJsonArray("courses").asList().stream()
                .filter(c -> c.getAsJsonObject().getAsJsonArray("teacherIds").contains(new JsonPrimitive(1))).count();
        assertTrue(AppRun.await(() -> courses.getAdapter().getItemCount() == all, 10000));
        Screens.text(activity, "没有更多了");
        Screens.refresh(courses);
        // Refreshing reloads from the first page, back to six rows.
        assertTrue(AppRun.await(() -> courses.getAdapter().getItemCount() == 6, 10000));

        // Tapping open_content swaps the short intro view for the full one.
        Screens.tap(activity.findViewById(R.id.open_content));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.teacher_content_more).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.teacher_content).getVisibility());
    }
}
