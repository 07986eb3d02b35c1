/*
 * Lists tasks from TaskEntity items with a title, a "+silver" reward and a status button, reusing
 * views through a holder kept in each view's tag. Status 0 shows an unfinished button that does
 * nothing, status 2 a claim button, and status 1 a finished button with a tick icon. Claiming
 * sends the task id through PublicFunction.commitTask while a loading dialog is shown. On a true
 * result the entity is set to status 1 and the list redrawn, which rebinds that row in its
 * finished look. The isCommit flag is shared by all rows, so only one claim runs at a time.
 */
package com.caltenex.strangerchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.TaskEntity;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;

import java.util.List;

public class TaskAdapter extends BaseAdapter{
  private Context context;
  private List<TaskEntity> data;

  /**
   * True from a claim tap until onSuccess, onFailure or onError resets it, and onComplete leaves
   * it alone. Because every row shares it, taps on all claim buttons are ignored while one claim
   * is pending.
   */
  private boolean isCommit = false;

  public  TaskAdapter(List<TaskEntity> data , Context context ){
    this.context = context;
    this.data = data ;
  }

  /**
   * Stores the given reference and redraws; setTrue passes the same list back only to trigger the
   * redraw.
   */
  public void resetData(List<TaskEntity> data ){
    this.data = data ;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return data.size();
  }

  @Override
  public Object getItem(int i) {
    return data.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(final int i, View view, ViewGroup viewGroup) {
    ViewHolder viewholder = null;
    if(view == null){
      view = LayoutInflater.from(context).inflate(R.layout.task_item_layout , viewGroup, false);
      viewholder = new ViewHolder();
      viewholder.title = view.findViewById(R.id.task_name);
      viewholder.silver = view.findViewById(R.id.task_gift);
      viewholder.commit = view.findViewById(R.id.task_commit);
      viewholder.task_commit_container = view.findViewById(R.id.task_commit_container);
      view.setTag(viewholder);
    }else{
      viewholder = (ViewHolder) view.getTag();
    }
    viewholder.title.setText(data.get(i).getTitle());
    // Tasks 2 and 7 add their progress after the title, so an achieve count of "3/3" reads as
    // title(3/3).
    if(data.get(i).getTaskId() == 2 || data.get(i).getTaskId() == 7){
      viewholder.title.setText(data.get(i).getTitle() + "("+data.get(i).getAchieveCount()+")");
    }
    viewholder.silver.setText("+"+data.get(i).getSilver());

    // A status other than 0, 1 or 2 matches no branch, so a recycled view keeps the text, colours
    // and listener of its previous row.
    if(data.get(i).getStatus() == 0){
      viewholder.commit.setText("未完成");
      viewholder.commit.setTextColor(0xFFD1A67F);
      viewholder.task_commit_container.setBackgroundResource(R.drawable.shape_task_commit_fals_bg);
      // Removes a tick icon that a recycled finished row may have set.
      viewholder.commit.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
      viewholder.commit.setOnClickListener(null);
    }else if (data.get(i).getStatus() == 2){
      viewholder.commit.setText("领取");
      viewholder.commit.setTextColor(0xFF333333);
      viewholder.task_commit_container.setBackgroundResource(R.drawable.shape_task_commit_true_bg);
      viewholder.commit.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
      viewholder.commit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          //请求进行中时忽略重复点击
          if(isCommit){
            return;
          }
          isCommit = true;
          af.e("点击了领取");
          PublicFunction.getIstance().eventAdd("任务页点击领取", UserLoginUtils.getInstance().userInfoEntity.getUid(), Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
          DialogUtils.getInstance().showLoadingDialog(context);
          // Every callback except onComplete hides the dialog shown above and clears isCommit.
          PublicFunction.getIstance().commitTask(data.get(i).getTaskId() ,  new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
              DialogUtils.getInstance().hideLoadingDialog();
              isCommit = false;
              // A false result clears the flag and the dialog but shows no message, and the task
              // stays claimable.
              if(aBoolean){
                MyToast.showShortMsg("领取成功");
                setTrue(i);
              }
            }

            @Override
            public void onFailure(String result) {
              DialogUtils.getInstance().hideLoadingDialog();
              isCommit = false;
              MyToast.showShortMsg(result);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errMsg) {
              DialogUtils.getInstance().hideLoadingDialog();
              isCommit = false;
              MyToast.showShortMsg(errMsg);
            }
          });
        }
      });

    }else if(data.get(i).getStatus() == 1){
      viewholder.commit.setText("已完成");
      viewholder.commit.setTextColor(0xFFCCCCCC);
      viewholder.task_commit_container.setBackgroundResource(R.drawable.shape_task_commit_has_get_bg);
      viewholder.commit.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.finish),null,null,null);
      viewholder.commit.setCompoundDrawablePadding(DensityUtil.dip2px(2));
      viewholder.commit.setOnClickListener(null);
      // The full count is written into the entity after the title was already set, so it appears
      // in the title on the next bind of this row.
      if (data.get(i).getTaskId() == 2){
        data.get(i).setAchieveCount("3/3");
      }else if(data.get(i).getTaskId() == 7){
        data.get(i).setAchieveCount("10/10");
      }
    }


    return view;
  }


  /**
   * Marks the task finished locally without fetching again, so the redraw binds this row through
   * the status 1 branch.
   */
  private void setTrue(int i) {
    this.data.get(i).setStatus(1);
    resetData(data);
  }


  private static class ViewHolder{
      TextView title;
      TextView silver;
      TextView commit;
      FrameLayout task_commit_container;
  }


}
