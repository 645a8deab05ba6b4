/*
 * Fetches one page of a user's home feed and decodes the binary reply field by field into a
 * UserInfo, index-aligned lists of image uids, image ids and share dates, and the total page
 * count. getDetailsList asks in model 2 and returns full PhotoDetails with praisers and comments.
 * getPhotoInfoList asks in model 1 and keeps only the per-photo fields. Both read the same header
 * and user block and rebuild the list fields on each parse, so the getters show the last
 * successful call. The user and lists can also be carried through a Parcel.
 */
package com.go.connections;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.go.connections.bin.CommentInfo;
import com.go.connections.bin.PhotoDetails;
import com.go.connections.bin.PhotoInfo;
import com.go.connections.bin.UserBin;
import com.go.connections.bin.UserInfo;
import com.go.util.GoPhotoUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import com.go.GOPhoto.R;

public class UserHome extends HttpPostBase implements
		android.os.Parcelable {

	private UserInfo userInfo;

	private ArrayList mimgids;

	private ArrayList imgUids;

	private ArrayList shareDates;

	/**
	 * model is not set here but by each fetch method, so one instance can run either mode in turn,
	 * and the last mode stays in params.
	 */
	public UserHome(Context context, String uid, int num, int pn) {
		super();
		funId = 16;
		this.context = context;
		params.put("sid", GoPhotoUtil.getSessionID(context));
		params.put("uid", uid);
		params.put("num", String.valueOf(num));
		params.put("pn", String.valueOf(pn));
	}

	/*
	 * 返回错误信息字符串，或图片详情列表；读取出错时返回 null
	 */
	public Object getDetailsList() {
		Object result = null;
		params.put("model", "2");
		InputStream stream=requestStream();

		if (stream != null) {
			try {
				DataInputStream dataInputStream = new DataInputStream(stream);

				// Negative codes return a localized error string; any other value is parsed as a
				// full reply.
				int resultcode = dataInputStream.readInt();

				switch (resultcode) {
				case -5:
					result = context.getString(R.string.network_error);
					break;
				case -4:
					result = context.getString(R.string.connection_timeout);
					break;
				case -3:
					result = context.getString(R.string.no_data);
					break;
				case -2:
					result = context.getString(R.string.failed_to_respond);
					break;
				case -1:
					result = context.getString(R.string.uable_to_connect);
					break;
				default:
					List<PhotoDetails> detailsinfos = new ArrayList<PhotoDetails>();
					// result holds the list before any field is read, so a zero item count returns
					// an empty list, while an IOException mid-parse returns null instead.
					result = detailsinfos;
					GoPhotoUtil.ip = dataInputStream.readUTF();
					dataInputStream.readInt();
					respCode = dataInputStream.readInt();
					dataInputStream.readInt();

					// A zero item count skips the whole body, leaving userInfo and the list fields
					// as the previous parse left them, null on a fresh instance.
					if (dataInputStream.readInt() != 0) {
						userInfo = new UserInfo();
						userInfo.setUserID(dataInputStream.readInt());
						userInfo.setIconID(dataInputStream.readUTF());
						userInfo.setNickname(dataInputStream.readUTF());
						userInfo.setNum_to_share(dataInputStream.readInt());
						userInfo.setNum_follower(dataInputStream.readInt());
						userInfo.setNum_following(dataInputStream.readInt());
						userInfo.setStatus(dataInputStream.readByte());
						userInfo.setIntroduction(dataInputStream.readUTF());
						userInfo.setHomepage(dataInputStream.readUTF());

						// Each entry here is one int and three strings read only to move past
						// them; the count must be honoured exactly or every later field shifts.
						int userToShareNum = dataInputStream.readInt();
						if (userToShareNum != 0) {
							for (int i = 0; i < userToShareNum; i++) {
								dataInputStream.readInt();
								dataInputStream.readUTF();
								dataInputStream.readUTF();
								dataInputStream.readUTF();
							}
						}
						dataInputStream.readByte();

						dataInputStream.readInt();
						// Of the three ints after the skipped byte, only the middle one is kept,
						// as totalPage on the base class.
						super.totalPage = dataInputStream.readInt();
						dataInputStream.readInt();

						int totalShareNum = dataInputStream.readInt();
						imgUids = new ArrayList<Integer>();
						mimgids = new ArrayList<String>();
						shareDates = new ArrayList<String>();
						// Per photo the order is author id, nickname and icon, then the photo
						// fields, then praise totals with their entries, then comment totals with
						// their entries; this sequence must match the reply exactly.
						for (int i = 0; i < totalShareNum; i++) {
							PhotoDetails pd = new PhotoDetails();
							pd.setUserID(dataInputStream.readInt());
							pd.setNickname(dataInputStream.readUTF());
							pd.setIcon(dataInputStream.readUTF());

							PhotoInfo photoInfo = new PhotoInfo();
							int iuid = dataInputStream.readInt();
							photoInfo.setImgUid(iuid);
							imgUids.add(iuid);

							String simgid = dataInputStream.readUTF();
							// In this mode mimgids collects the small image id, whereas
							// getPhotoInfoList stores the medium one.
							mimgids.add(simgid);
							photoInfo.setS_imgid(simgid);
							photoInfo.setM_imgid(dataInputStream.readUTF());
							photoInfo.setB_imgid(dataInputStream.readUTF());
							photoInfo.setPosition(dataInputStream.readUTF());
							photoInfo.setLatitude(dataInputStream.readUTF());
							photoInfo.setLongitude(dataInputStream.readUTF());
							String date = dataInputStream.readUTF();
							photoInfo.setImg_share_date(date);
							shareDates.add(date);
							photoInfo.setImg_des(dataInputStream.readUTF());
							photoInfo.setIsPraised(dataInputStream.readByte());

							photoInfo.setSinaid(dataInputStream.readUTF());
							photoInfo.setTwitterid(dataInputStream.readUTF());
							photoInfo.setFacebookid(dataInputStream.readUTF());
							photoInfo.setFlickrid(dataInputStream.readUTF());
							photoInfo.setTumblrid(dataInputStream.readUTF());
							photoInfo.setTumblrname(dataInputStream.readUTF());
							photoInfo.setTencentid(dataInputStream.readUTF());

							pd.setPhotoInfo(photoInfo);
							pd.setTotal_praise(dataInputStream.readInt());
							int current_praise = dataInputStream.readInt();
							pd.setCurrent_num_praise(current_praise);

							// 点赞的用户
							List<UserBin> userBins = new ArrayList<UserBin>();
							// Only current_praise entries follow, not total_praise, so with a
							// total of 30 and 5 sent, five id and nickname pairs are read.
							for (int j = 0; j < current_praise; j++) {
								UserBin bins = new UserBin();
								bins.setUserID(dataInputStream.readInt());
								bins.setNickname(dataInputStream.readUTF());
								userBins.add(bins);
							}
							pd.setUserBins(userBins);
							pd.setTotal_comment(dataInputStream.readInt());
							int current_comment = dataInputStream.readInt();
							pd.setCurrent_num_comment(current_comment);

							List<CommentInfo> commentInfos = new ArrayList<CommentInfo>();
							// Each comment takes nine reads, ending with the replied user's id,
							// name and icon id.
							for (int k = 0; k < current_comment; k++) {
								CommentInfo coment = new CommentInfo();
								coment.setUserID(dataInputStream.readInt());
								coment.setNickname(dataInputStream.readUTF());
								coment.setIcon(dataInputStream.readUTF());
								coment.setContent(dataInputStream.readUTF());
								coment.setComid(dataInputStream.readInt());
								coment.setComTime(dataInputStream.readUTF());
								coment.setReplyer_uid(dataInputStream.readInt());
								coment.setReplyer_name(dataInputStream
										.readUTF());
								coment.setReplyer_iconid(dataInputStream
										.readUTF());

								commentInfos.add(coment);
							}
							pd.setCommentInfos(commentInfos);

							detailsinfos.add(pd);
						}
					}
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Returning here skips the final return, but finally still closes the stream.
				return null;
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Integer uids in reply order; null until a parse reaches the photo loop.
	 */
	public ArrayList getImgUids() {
		return imgUids;
	}

	public ArrayList getMimgids() {
		return mimgids;
	}

	public String getPhotoInfoList() {

		// Returns a localized error string for negative codes and otherwise null; the parsed user,
		// ids and dates are then read through the getters.
		String result = null;
		params.put("model", "1");
		InputStream stream = requestStream();

		if (stream != null) {
			try {
				DataInputStream dataInputStream = new DataInputStream(stream);

				int resultcode = dataInputStream.readInt();

				switch (resultcode) {
				case -5:
					result = context
							.getString(R.string.network_error);
					break;
				case -4:
					result = context.getString(R.string.connection_timeout);
					break;
				case -3:
					result = context.getString(R.string.no_data);
					break;
				case -2:
					result = context.getString(R.string.failed_to_respond);
					break;
				case -1:
					result = context
							.getString(R.string.uable_to_connect);
					break;
				default:
					List<PhotoInfo> dataList = new ArrayList<PhotoInfo>();
					List<String> listpics = new ArrayList<String>();

					GoPhotoUtil.ip = dataInputStream.readUTF();
					dataInputStream.readInt();
					respCode = dataInputStream.readInt();
					dataInputStream.readInt();

					if (dataInputStream.readInt() != 0) {
						userInfo = new UserInfo();
						userInfo.setUserID(dataInputStream.readInt());
						userInfo.setIconID(dataInputStream.readUTF());
						userInfo.setNickname(dataInputStream.readUTF());
						userInfo.setNum_to_share(dataInputStream.readInt());
						userInfo.setNum_follower(dataInputStream.readInt());
						userInfo.setNum_following(dataInputStream.readInt());
						userInfo.setStatus(dataInputStream.readByte());
						userInfo.setIntroduction(dataInputStream.readUTF());
						userInfo.setHomepage(dataInputStream.readUTF());

						int userToShareNum = dataInputStream.readInt();

						if (userToShareNum != 0) {

							for (int i = 0; i < userToShareNum; i++) {
								dataInputStream.readInt();

								dataInputStream.readUTF();
								dataInputStream.readUTF();
								dataInputStream.readUTF();

							}
						}
						dataInputStream.readByte();

						dataInputStream.readInt();
						super.totalPage = dataInputStream.readInt();
						dataInputStream.readInt();

						int photoNum = dataInputStream.readInt();

						mimgids = new ArrayList<String>();
						shareDates = new ArrayList<String>();

						imgUids = new ArrayList<Integer>();

						for (int i = 0; i < photoNum; i++) {
							PhotoInfo photoInfo = new PhotoInfo();

							int uImgid = dataInputStream.readInt();
							photoInfo.setImgUid(uImgid);
							imgUids.add(uImgid);
							photoInfo.setS_imgid(dataInputStream.readUTF());
							// mimgids takes the medium image id here, at the same index as the
							// matching entries in imgUids and shareDates.
							String mImgid = dataInputStream.readUTF();
							mimgids.add(mImgid);
							photoInfo.setM_imgid(mImgid);
							photoInfo.setB_imgid(dataInputStream.readUTF());
							photoInfo.setPosition(dataInputStream.readUTF());

							// 纬度
							photoInfo.setLatitude(dataInputStream.readUTF());
							// 经度
							photoInfo.setLongitude(dataInputStream.readUTF());

							String date = dataInputStream.readUTF();
							photoInfo.setImg_share_date(date);
							shareDates.add(date);
							photoInfo.setImg_des(dataInputStream.readUTF());
							byte isPraised=dataInputStream.readByte();
							photoInfo.setIsPraised(isPraised);
							
							photoInfo.setSinaid(dataInputStream.readUTF());
							photoInfo.setTwitterid(dataInputStream.readUTF());
							
							photoInfo.setFacebookid(dataInputStream.readUTF());
							photoInfo.setFlickrid(dataInputStream.readUTF());

							photoInfo.setTumblrid(dataInputStream.readUTF());
							photoInfo.setTumblrname(dataInputStream.readUTF());
							photoInfo.setTencentid(dataInputStream.readUTF());
							dataList.add(photoInfo);
						}
					}
					break;
				}

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Dates are kept as the reply's strings, index-aligned with getImgUids and getMimgids.
	 */
	public ArrayList getShare_date() {
		return shareDates;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order userInfo, mimgids, imgUids, shareDates must match the reads in the
		// Parcel constructor; context and params are not written.
		dest.writeParcelable(userInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
		dest.writeStringList(mimgids);
		dest.writeList(imgUids);
		dest.writeStringList(shareDates);

	}

	public static final Parcelable.Creator CREATOR = new UserHomeCreator();

	/**
	 * The lists are null when this constructor starts, so each is created before the Parcel fills
	 * it in the order writeToParcel used.
	 */
	UserHome(Parcel source) {
		userInfo = source.readParcelable(UserInfo.class.getClassLoader());
		if (mimgids == null) {
			mimgids = new ArrayList<String>();
		}
		source.readStringList(mimgids);
		if (imgUids==null) {
			imgUids=new ArrayList<Integer>();
		}
		source.readList(imgUids, Integer.class.getClassLoader());
		if (shareDates==null) {
			shareDates=new ArrayList<String>();
		}
		
		source.readStringList(shareDates);
	}
}
