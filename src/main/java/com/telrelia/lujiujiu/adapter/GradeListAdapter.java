/*
 * Lists grades for picking a school class. Each row's tv_grade_name shows the grade, with 届
 * appended when the grade is marked as graduated.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.entity.GradeForSchoolListEntity;

import java.util.List;

/**
 * 关联学校班级选择年级适配器
 */
public class GradeListAdapter extends BaseQuickAdapter<GradeForSchoolListEntity, BaseViewHolder> {

    public GradeListAdapter(int layoutResId, List<GradeForSchoolListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeForSchoolListEntity item) {
        TextView tv_grade_name = helper.getView(R.id.tv_grade_name);
        // For example, a graduated entry with grade X is shown as X届, while a current grade is
        // shown unchanged.
        if (item.isGraduate) {
            tv_grade_name.setText(item.grade + "届");
        } else {
            tv_grade_name.setText(item.grade);

        }
    }
}
