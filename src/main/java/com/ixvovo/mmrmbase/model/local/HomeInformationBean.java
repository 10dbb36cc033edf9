package com.ixvovo.mmrmbase.model.local;

/**
 * The "home" section of the information config. Nothing in the start of the app reads it yet,
 * so it declares no fields.
 */
public class HomeInformationBean {
}
