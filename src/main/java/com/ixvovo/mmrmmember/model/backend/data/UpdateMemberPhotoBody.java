/*
 * Uploads the member photo as a single string field, with the member token read from MemberHelper
 * at construction; the caller must encode the image before calling setPhoto.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * The member photo as Base64 JPEG (member/update_member_photo).
 */
public class UpdateMemberPhotoBody extends BaseParameterBody<UpdateMemberPhotoBody.Params> {

    public UpdateMemberPhotoBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        /**
         * Holds the whole encoded image, so the string can be large.
         */
        private String photo;

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
