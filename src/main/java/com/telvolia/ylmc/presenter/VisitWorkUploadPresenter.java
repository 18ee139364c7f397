/*
 * Uploads locally saved visit works and their pictures. SettingStore streams the pending visit
 * works and PictureDao streams pictures, and filters let each GUID through only while it is not
 * already in uploadingGuids, so the same record is not sent twice at once. On success a visit work
 * is saved again as uploaded with its server id, and the pictures linked to it receive that id; a
 * picture's file is deleted once it has been sent. On failure the record is marked with upload
 * flag 9 and the error text, and its GUID is freed for a later attempt.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.ylmc.cache.DialogObserver;
import com.telvolia.ylmc.cache.PictureDao;
import com.telvolia.ylmc.cache.SettingStore;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.ui.view.MarkerView;

import io.reactivex.functions.Predicate;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.util.ArrayList;

/**
 * Not a BasePresenter. It uploads pending visit works and their pictures through two observers
 * created anew on each uploadPending call and released in dispose.
 */
public class VisitWorkUploadPresenter {
    private DisposableSubscriber visitWorkDisposable;
    private DisposableSubscriber pictureDisposable;
    private MarkerView view;

    /**
     * GUIDs of visit works and pictures whose upload is in flight; they are added in the filters,
     * removed in each upload callback, and all cleared by dispose.
     */
    private ArrayList<String> uploadingGuids;


    public VisitWorkUploadPresenter(MarkerView view) {
        this.view = view;
        uploadingGuids = new ArrayList<String>();

        // The observers exist from construction on, so uploadPending and dispose always have
        // something to dispose.
        initCallbacks();
    }


    private void initCallbacks() {
        // handleResult receives each item from the stream and starts its upload, skipping nulls.
        visitWorkDisposable = new DialogObserver<VisitWork>() {

            @Override
            public void handleResult(VisitWork results) {
                if (results != null) {
                    uploadVisitWork(results);
                }
            }
        };

        pictureDisposable = new DialogObserver<Picture>() {

            @Override
            public void handleResult(Picture results) {
                if (results != null) {
                    uploadPicture(results);
                }
            }
        };

    }

    public void uploadPending() {
        // The old subscriptions are disposed and new observers are built before resubscribing,
        // because a disposed DisposableSubscriber receives no further items.
        pictureDisposable.dispose();
        visitWorkDisposable.dispose();
        initCallbacks();
        SettingStore.getInstance().observeVisitWorks()
                .filter(new Predicate<VisitWork>() {
                    @Override
                    public boolean test(VisitWork visitWork) throws Exception {
                        // Skips visit works already in flight and marks the rest before upload.
                        if (uploadingGuids.contains(visitWork.getGUID())) {
                            return false;
                        }
                        uploadingGuids.add(visitWork.getGUID());
                        return true;
                    }

                })
                .subscribeWith(visitWorkDisposable);

        //上传需要判断下照片的文件是否存在
        PictureDao.getInstance().observeFirst()
                .filter(new Predicate<Picture>() {
                    @Override
                    public boolean test(Picture pic) throws Exception {
                        if (!uploadingGuids.contains(pic.getGuid())) {
                            String filePath="";
                            if(pic.getFilePath().startsWith("file:///")){
                                filePath=pic.getFilePath().replace("file:///","");
                            }else{
                                filePath=pic.getFilePath();
                            }
                            // A picture whose file is gone can never be uploaded, so its record is
                            // deleted and the picture is filtered out.
                            if (!new File(filePath).exists()) {
                                //文件不存在则删除照片记录
                                PictureDao.getInstance().deleteWhere(PictureDao.getGuidColumn(),pic.getGuid());
                                return false;
                            }
                            // The stripped path is set on the picture, so uploadPicture encodes,
                            // and later deletes, that file.
                            pic.setFilePath(filePath);

                            if(uploadingGuids.contains(pic.getGuid())){
                                return false;
                            }
                            uploadingGuids.add(pic.getGuid());
                            return true;
                        } else {
                            return false;
                        }

                    }
                }).subscribeWith(pictureDisposable);


    }

    private void uploadVisitWork(final VisitWork visitWork) {
        VisitService.getInstance().VisitWorkAdd(1401, visitWork, new IWebServiceCallback() {
            @Override
            public void onSucceed(int apiCode, Object data, String rawResponse, int requestId) {
                // The local row is replaced: it is deleted by GUID and saved again with upload
                // flag 1 and the server id taken from requestId.
                visitWork.setIsUpload(1);
                visitWork.setID(requestId);

                SettingStore.getInstance().deleteWhere(SettingStore.getGuidColumn(),visitWork.getGUID());
                SettingStore.getInstance().save(visitWork);

                //更新照片关联的拜访记录ID
                PictureDao.getInstance().updateFieldByVisitGuid(PictureDao.getRelateIDColumn(), String.valueOf(requestId), visitWork.getGUID());

                // The GUID is removed last, so the filter keeps blocking it until the local
                // updates above are done.
                uploadingGuids.remove(visitWork.getGUID());

            }

            @Override
            public void onFailure(int apiCode, int errorCode, String error) {
                // On failure the record stays local with upload flag 9 and the error text; its
                // GUID is freed so that a later uploadPending can retry it.
                SettingStore.getInstance().updateTwoFieldsByGuid(SettingStore.getIsUploadColumn(), String.valueOf(9), SettingStore.getUpErrorColumn(), error, visitWork.getGUID());
                uploadingGuids.remove(visitWork.getGUID());

            }
        });
    }


    private void uploadPicture(final Picture picture) {
        int type = picture.getRelateType();

        // Only pictures with relate type 4 are sent; their relateID is the visit work id written
        // after that work's upload.
        if (type == 4) {
            // The file content is encoded with CharsetUtils.encodeFile and sent inline together
            // with the picture's GUID.
            VisitService.getInstance().UploadVisitWorkPicture(1402, picture.getRelateID(), picture.getProcessCode(), picture.getFillName(),
                    picture.getRemark(),  CharsetUtils.encodeFile(picture.getFilePath()), picture.getGuid(),
                    new IWebServiceCallback() {
                        @Override
                        public void onSucceed(int apiCode, Object data, String rawResponse, int requestId) {
                            File pfile = new File(picture.getFilePath());
                            if (pfile.exists()) {
                                // The local file is removed after a successful upload; the picture
                                // record itself is not deleted here.
                                pfile.delete();
                            }
                            uploadingGuids.remove(picture.getGuid());
                        }

                        @Override
                        public void onFailure(int apiCode, int errorCode, String error) {
                            // Both the in-memory picture and its stored row get upload flag 9 and
                            // the error text.
                            picture.setIsUpload(9);
                            picture.setUpError(error);
                            PictureDao.getInstance().updateTwoFieldsByGuid(PictureDao.getIsUploadColumn(),String.valueOf(9),PictureDao.getUpErrorColumn(),error,picture.getGuid());
                            uploadingGuids.remove(picture.getGuid());
                        }
                    });
        }
    }

    public void dispose() {
        // Clearing the GUIDs lets every record pass the filters again on the next uploadPending.
        uploadingGuids.clear();

        pictureDisposable.dispose();
        visitWorkDisposable.dispose();
    }


}
