package com.ixvovo.mmrmbase.model.local;

/**
 * The "member_home" section of the information config: the left and right information blocks of
 * the member card. Each getter returns an empty value for a key the file lacks.
 */
public class MemberHomeInformationBean {
    private InformationModel left;
    private InformationModel right;

    public InformationModel getLeft() {
        return left == null ? new InformationModel() : left;
    }

    public InformationModel getRight() {
        return right == null ? new InformationModel() : right;
    }
}
