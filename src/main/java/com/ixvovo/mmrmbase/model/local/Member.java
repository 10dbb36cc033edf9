/*
 * Holds a member's profile sections and registration, and substitutes empty objects for null in
 * its getters. haveAnyThirdPartyBinding goes through the items of every profile section and
 * returns true as soon as any item has item_id 14.
 */
package com.ixvovo.mmrmbase.model.local;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class Member
{
    private List<Profile> profile;
    private Registration registration;

    public List<Profile> getProfile()
    {
        return profile == null ? new ArrayList<>() : profile;
    }

    public Registration getRegistration()
    {
        return registration == null ? new Registration() : registration;
    }

    public boolean haveAnyThirdPartyBinding()
    {
        // findFirst stops at the first matching item; with no sections or no matching items the
        // result is false.
        return Stream.of(getProfile())
                .map(FormSettingDataSection::getItems)
                .flatMap(sectionItems ->
                        Stream.of(sectionItems)
                                .filter(item -> item.getItem_id() == 14))
                .findFirst().isPresent();
    }


    public void setProfile(List<Profile> profile)
    {
        this.profile = profile;
    }

    public void setRegistration(Registration registration)
    {
        this.registration = registration;
    }
}
