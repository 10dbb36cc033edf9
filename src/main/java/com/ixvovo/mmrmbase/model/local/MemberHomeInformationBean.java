package com.ixvovo.mmrmbase.model.local;

/**
 * The "member_home" section of the information config. Nothing in the start of the app reads it yet,
 * so it declares no fields.
 */
public class MemberHomeInformationBean {
}
