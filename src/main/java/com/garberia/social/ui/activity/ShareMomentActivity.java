/*
 * Activity screen where the user writes text and publishes it as a moment, either with up to nine
 * images or as a link card. The static helpers imageShare and linkShare launch it with intent
 * extras, which init reads to pick a layout. A plain launch shows an empty image grid. The image
 * grid keeps two parallel lists: the adapter's data, which holds a trailing empty-path placeholder
 * while there are fewer than nine images, and uploadImgs, which holds only real images. The
 * main-thread Handler applies UI changes and drives the share flow: images upload one at a time on
 * a single-thread pool, and then share posts the moment. An ItemTouchHelper lets the user reorder
 * images by dragging, or delete one by dropping it on a bottom zone.
 */
package com.garberia.social.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garberia.social.R;
import com.garberia.social.R2;
import com.garberia.social.base.BaseActivity;
import com.garberia.social.constants.CloudApi;
import com.garberia.social.data.entity.ShareMomentImgBean;
import com.garberia.social.data.entity.UploadImgBean;
import com.garberia.social.data.event.ShareMomentImgEvent;
import com.garberia.social.data.event.ShareMomentReleaseEvent;
import com.garberia.social.data.threadpool.MyThreadFactory;
import com.garberia.social.ui.adapter.ShareMomentImgAdapter;
import com.garberia.social.ui.widget.RecyclerViewSpacesItem;
import com.garberia.social.utils.BitmapUtil;
import com.garberia.social.utils.CloudMemberUtil;
import com.garberia.social.utils.DebugToastUtil;
import com.garberia.social.utils.GsonUtil;
import com.garberia.social.utils.StringUtil;
import com.brilelin.frame.callback.HttpCallback;
import com.brilelin.frame.util.CloudHttpUtil;
import com.brilelin.frame.util.EventBusUtil;
import com.brilelin.frame.util.ImageDisplayUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 分享的朋友-发布
 */
public class ShareMomentActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
	@BindView(R2.id.iv_back) ImageView        ivBack;
	@BindView(R2.id.tv_title) TextView        tvTitle;
	@BindView(R2.id.tv_share) TextView        tvShare;
	@BindView(R2.id.ll_toolbar) RelativeLayout llToolbar;
	@BindView(R2.id.et_content) EditText      etContent;
	@BindView(R2.id.rv_imgs) RecyclerView rvImgs;
	/**
	 * Bottom drop zone that appears while an image is dragged; tv_delete_img holds its prompt.
	 */
	@BindView(R2.id.ll_delete_img) LinearLayout ll_delete_img;
	/**
	 * 编辑图片区域
	 */
	@BindView(R2.id.tv_img_num) TextView tvImgNum;
	/**
	 * 链接分享区域
	 */
	@BindView(R2.id.iv_logo) ImageView       iv_logo;
	@BindView(R2.id.tv_link_title) TextView  tvLinkTitle;
	@BindView(R2.id.rl_link) RelativeLayout  rl_link;

	@BindView(R2.id.tv_delete_img) TextView  tv_delete_img;

	/**
	 * Share type codes, sent to the server as "type" and passed in the "type" extra. SHAREIMG's
	 * value is also read as a Handler message code.
	 */
	public static final int SHAREIMG=1;
	public static final int SHARELINK=2;
	public static final int SHARETURN=3;
	public static final int SHARETXT=4;

	private ShareMomentImgAdapter adapter;
	/**
	 * Message codes 100 to 108 are kept apart from the share type values because SHAREIMG (1) is a
	 * message code as well.
	 */
	private final int CHOOSEIMG=100;

	private final int UPLOAD_NEXT=108;
	private final int UPLOADSUCCESS=101;
	private final int DATACHANGE=102;
	private final int DISS_LOADING=103;
	private final int BOTTOMCHANGESHOW=104;
	private final int BOTTOMCHANGEHIDE=105;
	private final int BOTTOMCHANGEMOVE=106;
	private final int BOTTOMCHANGEDELETE=107;

	/**
	 * Server responses from the current upload run, in upload order; share joins their URLs.
	 * Cleared before each run.
	 */
	private List<UploadImgBean> successUpload=new ArrayList<>();

	/**
	 * Real images in display order, parallel to the adapter data without its placeholder; every
	 * remove and swap must change both lists at the same index.
	 */
	private List<ShareMomentImgBean> uploadImgs=new ArrayList<>();
	private int type;
	/**
	 * Index in uploadImgs of the image being uploaded; the upload success callback advances it.
	 */
	private int position=0;
	private String title;
	private String content;
	private String logo;
	private String link;
	private int signId;
	private int markId;
	/**
	 * Set by getAnimationDuration, which ItemTouchHelper calls when a drag is released, and reset
	 * in clearView; onChildDraw deletes an item only while this is true.
	 */
	private boolean up=false;
	/**
	 * True when launched through imageShare or linkShare; selects the prefill path in init and
	 * sends a successful post on to MainActivity.
	 */
	private boolean isShare=false;


	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case UPLOADSUCCESS:
					// The last image has uploaded, so publish with the collected URLs.
					share(SHAREIMG);
					break;
				case SHAREIMG:
				case CHOOSEIMG:
                    // Carries a full image list, from init or from the picker event. It replaces
                    // the grid, adds the placeholder back when under nine, and copies the same
                    // list into uploadImgs.
                    List<ShareMomentImgBean> imgs= (List<ShareMomentImgBean>) msg.obj;
					if(imgs!=null) {
						adapter.replaceData(imgs);
						if(adapter.getCount()<9){
							addDefaultImg();
						}
						uploadImgs.clear();
						uploadImgs.addAll(imgs);
						changeTextNum();
					}
					break;
				case DATACHANGE:
					if(!adapter.hasDefaultImg()){
						addDefaultImg();
					}
					// Rows = ceil(items / 3). Example: 3 images plus the placeholder gives 4 / 3 =
					// 1 with remainder 1, so 2 rows, and top = 2 × dp_110 + dp_180 keeps the count
					// label under the grid.
					int line=adapter.getData().size()/3;
					if (adapter.getData().size()%3>0){
						line=line+1;
					}
					int top=line*getResources().getDimensionPixelSize(R.dimen.dp_110)+getResources().getDimensionPixelSize(R.dimen.dp_180);
					int right=getResources().getDimensionPixelSize(R.dimen.dp_10);
					FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) tvImgNum.getLayoutParams();
					params.setMargins(0,top,right,0);
					tvImgNum.setLayoutParams(params);
					tvImgNum.setText(getString(R.string.share_moment_img_num_d, adapter.getCount()));
					break;
				case DISS_LOADING:
					dissmissDialog();
					break;
				case BOTTOMCHANGESHOW:
					ll_delete_img.setVisibility(View.VISIBLE);
					break;
				case BOTTOMCHANGEHIDE:
					ll_delete_img.setVisibility(View.GONE);
					break;
				case BOTTOMCHANGEMOVE:
					tv_delete_img.setText("移动到此处删除");
					break;
				case BOTTOMCHANGEDELETE:
					tv_delete_img.setText("松手删除");
					break;
				case UPLOAD_NEXT:
					// The upload callback has already advanced position, so this starts the next
					// image.
					uploadImg(uploadImgs.get(position));
					break;
				default:
					break;
			}
		}
	};

	private ItemTouchHelper mItemTouchHelper;

	/**
	 * Only a full change posts DATACHANGE; range events are just logged, so code that inserts or
	 * removes items calls changeTextNum or posts DATACHANGE itself.
	 */
	RecyclerView.AdapterDataObserver observer=new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			LogUtils.e("tag","onChanged");
			handler.sendEmptyMessage(DATACHANGE);

		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			super.onItemRangeInserted(positionStart, itemCount);
			LogUtils.e("tag","onItemRangeInserted");

		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			super.onItemRangeRemoved(positionStart, itemCount);
			LogUtils.e("tag","onItemRangeRemoved");


		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount) {
			super.onItemRangeChanged(positionStart, itemCount);
			LogUtils.e("tag","onItemRangeChanged");

		}

		@Override
		public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
			super.onItemRangeChanged(positionStart, itemCount, payload);
			LogUtils.e("tag","onItemRangeChanged");


		}

		@Override
		public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
			super.onItemRangeMoved(fromPosition, toPosition, itemCount);
			LogUtils.e("tag","onItemRangeMoved");


		}
	};

	/**
	 * 带图片分享
	 * @param list
	 * @param trim
	 */
	public static void imageShare(Context context,List<String> list,String trim){
		// Each path becomes a bean whose size is the file length; uploadImg compresses images
		// above 1 MiB based on that size. Any exception is only printed, and then nothing is
		// launched.
		List<ShareMomentImgBean> beans=new ArrayList<>();
		try {
			for (String s:list){
				ShareMomentImgBean bean=new ShareMomentImgBean(s,"",0L,0L, FileUtils.getFileLength(s));
				LogUtils.i("tag",bean.toString());
				beans.add(bean);
			}
			Intent intent=new Intent(context, ShareMomentActivity.class);
			intent.putExtra("list", (Serializable) beans);
			intent.putExtra("type",SHAREIMG);
			intent.putExtra("trim",trim);
			intent.putExtra("browser_share",true);
			intent.putExtra("isShare",true);
			context.startActivity(intent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 链接分享
	 */
	public static void linkShare(Context context,String title,String content,String logo,String link, int signId, int markId){
		// init reads these extras under the same keys in its SHARELINK branch.
		Intent intent=new Intent(context, ShareMomentActivity.class);
		intent.putExtra("cloud_title", title);
		intent.putExtra("content", content);
		intent.putExtra("logo", logo);
		intent.putExtra("link",link);
		intent.putExtra("type",SHARELINK);
		intent.putExtra("sign_id", signId);
		intent.putExtra("mark_id", markId);
		intent.putExtra("isShare",true);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.cloud_activity_share_moment;
	}

	@Override
	public boolean isUserEventBus() {
		return true;
	}

	private void addDefaultImg(){
		// The placeholder is an empty-path bean, and tapping it opens the picker. It is added only
		// while the count is under nine, so a full grid has none.
		if(adapter.getCount()<9) {
			adapter.addData(new ShareMomentImgBean("","",0,0,0));
		}
	}

	private void removeDefaultImg(){
		if(adapter.getCount()<9) {
			adapter.remove(adapter.getCount());
		}
	}

	@Override
	protected void init() {
		// The drop zone stays hidden until a drag starts.
		handler.sendEmptyMessage(BOTTOMCHANGEHIDE);
		GridLayoutManager layoutManager=new GridLayoutManager(this,3);
		rvImgs.setLayoutManager(layoutManager);
		// The guard stops spacing from stacking if another decoration pass reaches this
		// RecyclerView.
		if (rvImgs.getItemDecorationCount() == 0) {
			HashMap<String, Integer> map = new HashMap<>(16);
			map.put("top_decoration", 5);
			map.put("bottom_decoration", 5);
			map.put("left_decoration", 5);
			map.put("right_decoration", 5);
			RecyclerViewSpacesItem decoration = new RecyclerViewSpacesItem(map);
			rvImgs.addItemDecoration(decoration);
		}
		adapter=new ShareMomentImgAdapter(1);
		// Registered here and unregistered in onDestroy.
		adapter.registerAdapterDataObserver(observer);
		adapter.onAttachedToRecyclerView(rvImgs);
		rvImgs.setAdapter(adapter);
		adapter.setOnItemChildClickListener(this);
		Intent intent;
		intent=getIntent();

		isShare=intent.getBooleanExtra("isShare",false);
		if (isShare){
			String trim=intent.getStringExtra("trim");
			if (!StringUtil.isEmpty(trim)) {
				etContent.setText(trim);
			}
			type=intent.getIntExtra("type",0);
			// A type other than SHAREIMG or SHARELINK leaves the views as the layout defines them,
			// with no placeholder.
			switch (type){
				case SHAREIMG:
					List<ShareMomentImgBean> list= (List<ShareMomentImgBean>) intent.getSerializableExtra("list");
					if (list!=null){
						rvImgs.setVisibility(View.VISIBLE);
						tvImgNum.setVisibility(View.VISIBLE);
						rl_link.setVisibility(View.GONE);
						// Sent through the Handler so launcher images take the same SHAREIMG path
						// as picker results.
						Message message=new Message();
						message.what=SHAREIMG;
						message.obj=list;
						handler.sendMessage(message);
					}
					break;
				case SHARELINK:
					title=intent.getStringExtra("cloud_title");
					content=intent.getStringExtra("content");
					logo=intent.getStringExtra("logo");
					link=intent.getStringExtra("link");
					signId=intent.getIntExtra("sign_id", 0);
					markId=intent.getIntExtra("mark_id", 0);
					ImageDisplayUtil.display(mContext,logo,iv_logo,R.drawable.cloud_img_bg_default);
					tvLinkTitle.setText(title);
					if (!StringUtil.isEmpty(content)) {
						etContent.setText(content);
						// Puts the cursor after the prefilled text.
						etContent.setSelection(etContent.length());
					}
					rvImgs.setVisibility(View.GONE);
					tvImgNum.setVisibility(View.GONE);
					rl_link.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
		}else{
			rvImgs.setVisibility(View.VISIBLE);
			tvImgNum.setVisibility(View.VISIBLE);
			rl_link.setVisibility(View.GONE);
			// Plain launch: a grid holding only the placeholder.
			addDefaultImg();
		}
		changeTextNum();
	}

	@Override
	protected void setListeners() {
		// Drag is started by hand here because isLongPressDragEnabled returns false. At nine
		// images there is no placeholder, so any item may drag; otherwise the last item is the
		// placeholder and cannot.
		adapter.setListener(new ShareMomentImgAdapter.OnLongChickListener() {
			@Override
			public void onLongChick(BaseViewHolder holder, final int position) {
				if(adapter.getCount()==9) {
					//震动70ms
					Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(70);
					mItemTouchHelper.startDrag(holder);
				}else{
					if (holder.getLayoutPosition()!=adapter.getItemCount()-1){
						//震动70ms
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(70);
						mItemTouchHelper.startDrag(holder);
					}
				}
			}
		});
		mItemTouchHelper=new ItemTouchHelper(new ItemTouchHelper.Callback() {
			/**
			 * 设置我们拖动的方向，方向上下左右，我们可以自由拖动
			 * @param recyclerView
			 * @param viewHolder
			 * @return
			 */
			@Override
			public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
					// The grid allows all four directions. The swipe flags are 0, so swiping is
					// off.
					if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
						return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.DOWN
								| ItemTouchHelper.RIGHT | ItemTouchHelper.UP, 0);
					} else {
						return makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
					}
			}


			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

			}

			/**
			 * @param recyclerView
			 * @param source
			 * @param target
			 * @return true 为移动啊 false为没有移动
			 */

			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
				//得到拖动adapter对应数据的position
				int fromPosition=source.getAdapterPosition();
				//得到目标adapter对应数据的postion
				int toPosition=target.getAdapterPosition();
				// A drop on the last slot while a placeholder exists returns true without moving
				// anything, so the placeholder stays last.
				if(uploadImgs.size()<adapter.getItemCount()&&toPosition==adapter.getItemCount()-1){
					return true;
				}
				// Moves by adjacent swaps in both lists so they stay aligned. Example: 0 to 2
				// swaps (0,1) then (1,2), so the item ends at 2 and the others shift left.
				if(fromPosition<toPosition)
					for (int i=fromPosition;i<toPosition;i++){
						Collections.swap(uploadImgs,i,i+1);
						Collections.swap(adapter.getData(),i,i+1);
					}
				else {
					for(int i=fromPosition;i>toPosition;i--){
						Collections.swap(uploadImgs,i,i-1);
						Collections.swap(adapter.getData(),i,i-1);
					}
				}
				adapter.notifyItemMoved(fromPosition, toPosition);
				return true;
			}

			/**
			 * 关闭长按拖拽，拖拽由长按回调手动开始
			 * @return
			 */
			@Override
			public boolean isLongPressDragEnabled() {
				return false;
			}

			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				super.onSelectedChanged(viewHolder, actionState);
			}

			@Override
			public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				super.clearView(recyclerView, viewHolder);
				// Ends the drag cycle so a later draw pass cannot delete.
				up=false;
			}

			@Override
			public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
				// Distance from the item's bottom to the RecyclerView's bottom. Example: height
				// 1000 and item bottom 400 give 600, and with a 50 px title height the delete
				// state starts at dY ≥ 550.
				float maxChildView = recyclerView.getHeight()-viewHolder.itemView.getBottom();
				if(dY>=maxChildView-getResources().getDimensionPixelSize(R.dimen.default_title_height)){
					handler.sendEmptyMessage(BOTTOMCHANGEDELETE);
					// Deletes only after release. The item is removed from both lists at its
					// adapter position and hidden so it does not animate back. Then DATACHANGE
					// restores the placeholder and relabels.
					if (up) {
						viewHolder.itemView.setVisibility(View.INVISIBLE);
						uploadImgs.remove(viewHolder.getAdapterPosition());
						adapter.remove(viewHolder.getAdapterPosition());
						up=false;
						handler.sendEmptyMessage(BOTTOMCHANGEHIDE);
						handler.sendEmptyMessage(DATACHANGE);
					}
				}else{
					// Outside the zone, the bar shows during an active drag, hides while the item
					// settles, and the prompt is reset.
					if (!isCurrentlyActive) {
						//hide
						handler.sendEmptyMessage(BOTTOMCHANGEHIDE);
					}else {
						//show
						handler.sendEmptyMessage(BOTTOMCHANGESHOW);
					}
					handler.sendEmptyMessage(BOTTOMCHANGEMOVE);
				}
			}

			@Override
			public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
				// Returning the default duration keeps the animation; this override only flags the
				// release.
				up=true;
				return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
			}
		});
		mItemTouchHelper.attachToRecyclerView(rvImgs);
	}

	public void changeTextNum(){
		// Updates the label now; DATACHANGE then repositions it and adds the placeholder back if
		// needed.
		tvImgNum.setText(getString(R.string.share_moment_img_num_d, adapter.getCount()));
		handler.sendEmptyMessage(DATACHANGE);
	}

	@OnClick({R2.id.iv_back, R2.id.tv_share})
	public void onViewClicked(View view) {
		int id = view.getId();
		if (id == R.id.iv_back) {
				this.finish();
		} else if (id == R.id.tv_share) {
				// The loading dialog opens first; each branch below closes it when it ends.
				showLodingDialog();
				if (type==SHARELINK){
					DebugToastUtil.show("shareLink");
					// 2 is SHARELINK.
					share(2);
				}else {
					if (uploadImgs != null && uploadImgs.size() > 0) {
						// Starts a fresh sequential upload from index 0; share runs after the last
						// image succeeds.
						position=0;
						successUpload.clear();
						uploadImg(uploadImgs.get(0));
					} else {
						if (!StringUtil.isEmpty(etContent.getText().toString().trim())) {
							// Text only: posts type 1, and share adds image fields only if
							// successUpload is not empty.
							share(1);
						} else {
							ToastUtils.showShort("请选择图片或输入内容");
							dissmissDialog();
						}
					}
				}
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		int id = view.getId();
		if (id == R.id.iv_img) {
				ShareMomentImgBean item = this.adapter.getItem(position);
				if (item!=null) {
					Bundle bundle = new Bundle();
					// An empty path marks the placeholder: it opens the picker with the current
					// images and the free slots, e.g. 4 images give max_img 5. A real image opens
					// the viewer at the tapped index; the index matches uploadImgs because the
					// placeholder is last.
					if (StringUtil.isEmpty(item.getImgPath())){
						bundle.putSerializable("entity_item", (Serializable) uploadImgs);
						bundle.putInt("max_img",9-uploadImgs.size());
						start(ImagePickersActivity.class, bundle);
					}else {
						List<String> imgs=new ArrayList<>();
						for (ShareMomentImgBean bean:uploadImgs){
							imgs.add(bean.getImgPath());
						}
						bundle.putInt("tab_index",position);
						bundle.putSerializable("entity_item", (Serializable) imgs);
						start(LargerImageActivity.class,bundle);
					}
				}
		} else if (id == R.id.iv_close) {
				// At nine there is no placeholder, so removing one needs a new placeholder; below
				// nine one already exists.
				if (this.adapter.getCount()==9){
					this.adapter.remove(position);
					uploadImgs.remove(position);
					addDefaultImg();
				}else {
					this.adapter.remove(position);
					uploadImgs.remove(position);
				}
				changeTextNum();
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChooseEvent(ShareMomentImgEvent event) {
		// Only events meant for this instance are taken; the list goes through the same Handler
		// path as the launcher images.
		if (event.isFor(this)){
			LogUtils.i("tag","size ;;"+event.list.size());
			Message message=new Message();
			message.what=CHOOSEIMG;
			message.obj=event.list;
			handler.sendMessage(message);
		}
	}

	/**
	 * 上传单个图片图片到服务器
	 */
	private void uploadImg(final ShareMomentImgBean bean){
		// Not logged in: opens login and closes the dialog before anything uploads.
		if(!CloudMemberUtil.isLogin()){
			start(LoginActivity.class);
			dissmissDialog();
			return;
		}
		if(bean==null){
			dissmissDialog();
			return;
		}
		if(adapter.getCount()==0){
			ToastUtils.showShort("请选择图片");
			dissmissDialog();
			return;
		}
		// Decoding and upload setup run off the main thread; results come back through the
		// Handler.
		MyThreadFactory.getSinglePool().execute(new Runnable() {
			@Override
			public void run() {
				File picFile;
				// Over 1048576 bytes (1 MiB) by the stored size, the image is decoded, compressed
				// by BitmapUtil.comp and saved to a new file, and both bitmaps are recycled.
				// Otherwise the original file is sent.
				if(bean.getSize()>1048576){
					Bitmap bitmap = BitmapFactory.decodeFile(bean.getImgPath()); //bitmap是原图
					Bitmap bitmap2= BitmapUtil.comp(bitmap);
					picFile=BitmapUtil.saveImage(mContext,bitmap2);
					bitmap.recycle();
					bitmap2.recycle();
				}else{
					picFile=new File(bean.getImgPath());
				}

				if (null == picFile) {
					// This runs on the pool thread, so the dialog is closed through the Handler.
					handler.sendEmptyMessage(DISS_LOADING);
					return;
				}
				HashMap<String, String> map = new HashMap<>(16);
				map.put("imgName", bean.getImgName());
				map.put("image", picFile.getAbsolutePath());
				map.put("type", "1");
				CloudHttpUtil.upLoadFile(mContext, CloudApi.UPLOAD_IMG, map, new HttpCallback() {
					@Override
					public void onSuccess(String data) {
						UploadImgBean entity = GsonUtil.jsonToBean(data, UploadImgBean.class);
						try {
							// Because uploads run one after another, successUpload keeps the order
							// of uploadImgs, and the Handler starts the next step on the main
							// thread.
							successUpload.add(entity);
							position++;
							if (position<uploadImgs.size()){
								handler.sendEmptyMessage(UPLOAD_NEXT);
							}else{
								handler.sendEmptyMessage(UPLOADSUCCESS);
							}
						} catch (Exception e) {
							e.getStackTrace();
							ToastUtils.showShort(e.getMessage());
							dissmissDialog();
						}
					}

					@Override
					public void onFail(int errCode, String errMsg) {
						// A failure ends the chain; the results gathered so far stay until the
						// next share tap clears them.
						ToastUtils.showShort(errMsg);
						handler.sendEmptyMessage(DISS_LOADING);
					}
				});
			}
		});
	}

	/**
	 * 分享朋友圈
	 */
	private void share(final int type){
		// The type parameter shadows the field; the caller passes 1 or 2.
		HashMap<String, String> map = new HashMap<>(16);
		map.put("loginToken", CloudMemberUtil.getToken());
		map.put("txt", etContent.getText().toString().trim());
		map.put("type",String.valueOf(type));
		switch (type){
			case SHAREIMG:
				StringBuilder imgs=new StringBuilder();
				StringBuilder imgsAbs=new StringBuilder();
				// Joins URLs with commas and removes the trailing comma, e.g. two uploads "a" and
				// "b" give "a,b". The size check prevents deleteCharAt(-1) on an empty builder.
				if(successUpload.size()>0){
					for (UploadImgBean entity : successUpload) {
						imgs.append(entity.getData().getRelativeUrl()).append(",");
						imgsAbs.append(entity.getData().getAbsoluteUrl()).append(",");
					}
					imgs.deleteCharAt(imgs.length() - 1);
					imgsAbs.deleteCharAt(imgsAbs.length() - 1);
					map.put("imgs", imgs.toString());
					map.put("imgsAbs", imgsAbs.toString());
				}
				break;
			case SHARELINK:
				map.put("linkTitle",title);
				map.put("linkImg",logo);
				map.put("linkUrl",link);
				map.put("signId",String.valueOf(signId));
				map.put("markId",String.valueOf(markId));
				break;
			default:
				break;
		}
		CloudHttpUtil.sendHttpPost(mContext, CloudApi.PUB_MOMENT, map, new HttpCallback() {


			@Override
			public void onSuccess(String json) {
				// Tells subscribers a moment was published. A helper launch also opens
				// MainActivity with tab_index 2.
				EventBusUtil.post(new ShareMomentReleaseEvent(true));
				if (isShare){
					Bundle bundle = new Bundle();
					bundle.putInt("tab_index", 2);
					ActivityUtils.startActivity(bundle, MainActivity.class);
					finish();
				}
				finish();
			}
			@Override
			public void onFail(int errCode, String errMsg) {
				// Shows the error and keeps the screen open; onFinished closes the dialog.
				ToastUtils.showShort(errMsg);

			}

			@Override
			public void onFinished() {
				super.onFinished();
				dissmissDialog();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes queued messages so the Handler does not touch views after destroy.
		adapter.unregisterAdapterDataObserver(observer);
		handler.removeCallbacksAndMessages(null);
	}
}
