/*
 * Finds each view of SpaceListForSchoolActivity by id in a source view, casts it to the field's
 * declared type, and stores it in that field; unbind later clears all of them.
 */
package com.telrelia.lujiujiu.view.guanli;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelia.lujiujiu.R;

public class SpaceListForSchoolActivity_ViewBinding implements Unbinder {
  private SpaceListForSchoolActivity target;

  public SpaceListForSchoolActivity_ViewBinding(SpaceListForSchoolActivity target) {
    // With no source view given, lookups search the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpaceListForSchoolActivity_ViewBinding(SpaceListForSchoolActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has the wrong type,
    // so the layout must contain all nine ids.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.space_recy, "field 'recyclerView'", RecyclerView.class);
    target.rv_grade_list = Utils.findRequiredViewAsType(source, R.id.rv_grade_list, "field 'rv_grade_list'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.nodata_txt = Utils.findRequiredViewAsType(source, R.id.nodata_txt, "field 'nodata_txt'", TextView.class);
    target.ll_select_grade = Utils.findRequiredViewAsType(source, R.id.ll_select_grade, "field 'll_select_grade'", RelativeLayout.class);
    target.tv_select_grade = Utils.findRequiredViewAsType(source, R.id.tv_select_grade, "field 'tv_select_grade'", TextView.class);
    target.space_content_view = Utils.findRequiredViewAsType(source, R.id.space_content_view, "field 'space_content_view'", LinearLayout.class);
    target.grade_content_view = Utils.findRequiredViewAsType(source, R.id.grade_content_view, "field 'grade_content_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpaceListForSchoolActivity target = this.target;
    // A second unbind fails, because target is cleared below before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.recyclerView = null;
    target.rv_grade_list = null;
    target.ll_empty = null;
    target.nodata_txt = null;
    target.ll_select_grade = null;
    target.tv_select_grade = null;
    target.space_content_view = null;
    target.grade_content_view = null;
  }
}
