package options;

import config.AppConfigManager;

/**
 * String ids of the fixed option lists of the member form: the three genders (male, female,
 * secret, as GenderHelper names them) and the seven security questions sq01 to sq07 (as
 * MemberSecurityQuestionHelper names them), in list order.
 */
public class MemberFieldOptions {
    private static final MemberFieldOptions INSTANCE = new MemberFieldOptions();

    public static MemberFieldOptions getInstance() {
        return INSTANCE;
    }

    private static int stringId(String name) {
        return AppConfigManager.getInstance().getStringId(name);
    }

    public int getGenderFirstStringId() {
        return stringId("membergender_male");
    }

    public int getGenderSecondStringId() {
        return stringId("membergender_female");
    }

    public int getGenderThirdStringId() {
        return stringId("membergender_secret");
    }

    public int getSecurityQuestionFirstStringId() {
        return stringId("membersecurityquestion_sq01");
    }

    public int getSecurityQuestionSecondStringId() {
        return stringId("membersecurityquestion_sq02");
    }

    public int getSecurityQuestionThirdStringId() {
        return stringId("membersecurityquestion_sq03");
    }

    public int getSecurityQuestionFourthStringId() {
        return stringId("membersecurityquestion_sq04");
    }

    public int getSecurityQuestionFifthStringId() {
        return stringId("membersecurityquestion_sq05");
    }

    public int getSecurityQuestionSixthStringId() {
        return stringId("membersecurityquestion_sq06");
    }

    public int getSecurityQuestionSeventhStringId() {
        return stringId("membersecurityquestion_sq07");
    }
}
