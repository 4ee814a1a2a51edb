/*
 * Binds product entries to a list with two layouts, alternating the layout by row position while
 * the item's own type field decides which texts appear. The delegate picks a view type from the
 * position alone, and convert fills the same view ids for either layout, so both layouts must
 * define every id it looks up.
 */
package com.telrelia.lujiujiu.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.telrelia.lujiujiu.R;
import com.telrelia.lujiujiu.modle.ProductAll;

import java.util.List;

public class MakePictureAdapter extends BaseDelegateMultiAdapter<ProductAll.DataBean.ProductsBean, BaseViewHolder> {
    public MakePictureAdapter() {
//多布局的写法
        super();
        //判断奇偶数来分类布局
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ProductAll.DataBean.ProductsBean>() {
            @Override
            public int getItemType(List<? extends ProductAll.DataBean.ProductsBean> data, int position) {
                // Integer division rounds down, so position 0 gives 1/2*2=0 (type 1), position 1
                // gives 2/2*2=2≠1 (type 0), and position 2 gives 3/2*2=2 (type 1): even rows get
                // type 1; the data list is never read.
                boolean isShop = ((position+1)/2*2==position);
                if(isShop){
                    return 1;
                }else{
                    return 0;
                }

            }
        });
        // Type 0, the odd rows, inflates picturebook_item1 and type 1, the even rows, inflates
        // picturebook_item2.
        getMultiTypeDelegate().addItemType(0, R.layout.picturebook_item1).addItemType(1, R.layout.picturebook_item2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductAll.DataBean.ProductsBean item) {
        switch (helper.getItemViewType()) {
            // Both view types share one binding path, since only the inflated layout file differs.
            case 0:
            case 1:
                TextView products_name = (TextView) helper.getView(R.id.products_name);
                TextView products_summary = (TextView) helper.getView(R.id.products_summary);
                TextView products_price = (TextView) helper.getView(R.id.products_price);
                TextView products_btn = (TextView) helper.getView(R.id.products_btn);
                QMUIRadiusImageView products_img = (QMUIRadiusImageView) helper.getView(R.id.products_img);
                // The placeholder drawable shows until the image at the item's URL has loaded.
                Glide.with(getContext()).load(item.getMain_img_url()).apply(new RequestOptions().placeholder(R.drawable.base_img1)).into(products_img);

                if(item.getType()==1){
                    products_name.setText(item.getName());
                    products_summary.setText(item.getSummary());
                    products_price.setText("￥"+item.getPrice());
                    products_btn.setText("我要定制");

                }
                // Type 2 clears the name, shows a fixed instruction as the summary and leaves the
                // price untouched.
                if(item.getType()==2){
                    products_name.setText("");
                    products_summary.setText("如果您已和客服沟通好了制作内容，只是需要提交照片，请点击这里");
                    products_summary.setTextColor(getContext().getResources().getColor(R.color.black));
                    products_btn.setText("选择并提交");
                }
                // Type 3, like type 2, sets no price, and item types other than 1, 2 and 3 set no
                // text at all.
                if(item.getType()==3){
                    products_name.setText(item.getName());
                    products_summary.setText(item.getSummary());
                    products_btn.setText("冲印照片");
                }




                break;

        }
    }
}
