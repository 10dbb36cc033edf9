/*
 * Keeps fixed tables of integer ids as public static int arrays, and for many of them a run of int
 * fields that name positions in that array. Each `ATTRS_n_INDEX_k` field holds exactly the number
 * k in its name, so `ATTRS_n[ATTRS_n_INDEX_k]` reads the entry at position k of that one array.
 * The class is abstract and has no methods, so it is used only through its static fields. None of
 * the fields is final, so they are not compile-time constants: readers load the current value at
 * run time, and an assignment anywhere in the program changes what every later reader sees. The
 * order of entries inside an array matters, because the index fields point at fixed positions and
 * reordering an array would make them pick different ids.
 */
package app.res;

// Attribute id sets, each followed by the indices of the entries read from it.
public abstract class ResourceIds
{
    /**
     * Twenty-nine entries in ascending order, with no index fields declared for them. The id
     * 2130969040 sits at position 12 here, while the same id appears at other positions in many
     * later arrays, so a position is only meaningful together with the array it belongs to.
     */
    public static int[] ATTRS_1 = {2130968654, 2130968661, 2130968662, 2130968899, 2130968900, 2130968901, 2130968902,
            2130968903, 2130968904, 2130968983, 2130969002, 2130969003, 2130969040, 2130969160, 2130969168, 2130969174,
            2130969175, 2130969179, 2130969200, 2130969224, 2130969371, 2130969504, 2130969553, 2130969561, 2130969562,
            2130969688, 2130969692, 2130969822, 2130969836};

    /**
     * A one-entry set, so 0 is its only valid position. The same value is also the first entry of
     * ATTRS_43, ATTRS_68 and ATTRS_101.
     */
    public static int[] ATTRS_2 = {16842931};

    public static int[] ATTRS_3 = {16843071};

    /**
     * An empty array: any index, including 0, throws ArrayIndexOutOfBoundsException. Each array
     * initializer creates its own object, so this and ATTRS_14 have equal contents but are
     * different objects and compare false with ==.
     */
    public static int[] ATTRS_4 = new int[0];

    /**
     * Six entries. Five of them also appear in ATTRS_1, but at other positions: for example
     * 2130969160 is at position 3 here and at position 13 there.
     */
    public static int[] ATTRS_5 = {2130968654, 2130968661, 2130968819, 2130969160, 2130969692, 2130969836};

    public static int[] ATTRS_6 = {2130969067, 2130969207};

    /**
     * Eight entries in ascending order, with no index fields, so positions 0 to 7 are read
     * directly.
     */
    public static int[] ATTRS_7 = {16842994, 2130968718, 2130968721, 2130969359, 2130969360, 2130969500, 2130969632,
            2130969640};

    /**
     * Holds the same six values in the same order as ATTRS_123, but as a separate array, so
     * writing to an element of one does not change the other.
     */
    public static int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * Two entries. The second one, 16843161, is also the first entry of ATTRS_10 and the only
     * entry of ATTRS_124, so it is found at position 1 here but at position 0 in those two arrays.
     */
    public static int[] ATTRS_9 = {16842960, 16843161};

    /**
     * Four entries with no index fields; its first value matches the last value of ATTRS_9.
     */
    public static int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};

    /**
     * Nine entries, and the index fields that follow name every position from 0 to 8.
     */
    public static int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130969040, 2130969068, 2130969348, 2130969349,
            2130969350, 2130969678};

    /**
     * This field has no initializer, so Java gives it the default value 0. Every `_INDEX_0` field
     * in this class works the same way.
     */
    public static int ATTRS_11_INDEX_0;

    /**
     * The value equals the position and says nothing about which array it is used with. For
     * example, position 3 here holds 2130969040, but position 3 of ATTRS_22 holds 2130969086.
     */
    public static int ATTRS_11_INDEX_1 = 1;

    public static int ATTRS_11_INDEX_2 = 2;

    public static int ATTRS_11_INDEX_3 = 3;

    public static int ATTRS_11_INDEX_4 = 4;

    public static int ATTRS_11_INDEX_5 = 5;

    public static int ATTRS_11_INDEX_6 = 6;

    public static int ATTRS_11_INDEX_7 = 7;

    /**
     * This is the last valid position: the array has 9 entries, so 9 - 1 = 8, and any larger index
     * would throw.
     */
    public static int ATTRS_11_INDEX_8 = 8;

    /**
     * Four entries, with no index fields declared.
     */
    public static int[] ATTRS_12 = {2130969669, 2130969670, 2130969674, 2130969675};

    /**
     * Three entries, with index fields for positions 0, 1 and 2.
     */
    public static int[] ATTRS_13 = {2130969343, 2130969344, 2130969345};

    public static int ATTRS_13_INDEX_0;

    public static int ATTRS_13_INDEX_1 = 1;

    public static int ATTRS_13_INDEX_2 = 2;

    /**
     * A second empty array. Like ATTRS_4, it has length zero, so no index is valid.
     */
    public static int[] ATTRS_14 = new int[0];

    /**
     * Four entries with no index fields.
     */
    public static int[] ATTRS_15 = {16843033, 2130969658, 2130969819, 2130969820};

    /**
     * Four entries with no index fields. Its first value is a different one from the first value
     * of ATTRS_64.
     */
    public static int[] ATTRS_16 = {16843074, 2130969815, 2130969816, 2130969817};

    /**
     * Seven entries in ascending order, with no index fields.
     */
    public static int[] ATTRS_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * Twenty-two entries. Its ids 2130969138, 2130969147, 2130969734 and 2130969789 sit at
     * positions 16, 17, 20 and 21 here, and at positions 12 to 15 of ATTRS_130.
     */
    public static int[] ATTRS_18 = {16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130969018,
            2130969019, 2130969020, 2130969021, 2130969023, 2130969024, 2130969025, 2130969026, 2130969044, 2130969100,
            2130969138, 2130969147, 2130969252, 2130969352, 2130969734, 2130969789};

    /**
     * The longest list in this part of the class, with no index fields after it. Every valid
     * position runs from 0 to the length minus one.
     */
    public static int[] ATTRS_19 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968614, 2130968616, 2130968617, 2130968618, 2130968619, 2130968641, 2130968691, 2130968710, 2130968711,
            2130968712, 2130968713, 2130968714, 2130968723, 2130968724, 2130968757, 2130968768, 2130968832, 2130968833,
            2130968834, 2130968836, 2130968837, 2130968838, 2130968839, 2130968858, 2130968860, 2130968871, 2130968914,
            2130968999, 2130969000, 2130969001, 2130969008, 2130969013, 2130969030, 2130969031, 2130969034, 2130969035,
            2130969036, 2130969174, 2130969193, 2130969355, 2130969356, 2130969357, 2130969358, 2130969361, 2130969362,
            2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969530, 2130969531,
            2130969532, 2130969552, 2130969554, 2130969569, 2130969571, 2130969572, 2130969573, 2130969602, 2130969603,
            2130969604, 2130969605, 2130969650, 2130969651, 2130969699, 2130969757, 2130969759, 2130969760, 2130969761,
            2130969763, 2130969764, 2130969765, 2130969766, 2130969777, 2130969778, 2130969839, 2130969840, 2130969842,
            2130969843, 2130969889, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915,
            2130969916, 2130969917, 2130969918};

    /**
     * Twelve entries, and the index fields that follow cover all positions from 0 to 11.
     */
    public static int[] ATTRS_20 = {2130968655, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130969176,
            2130969177, 2130969431, 2130969510, 2130969887, 2130969888};

    public static int ATTRS_20_INDEX_0;

    public static int ATTRS_20_INDEX_1 = 1;

    public static int ATTRS_20_INDEX_2 = 2;

    public static int ATTRS_20_INDEX_3 = 3;

    public static int ATTRS_20_INDEX_4 = 4;

    public static int ATTRS_20_INDEX_5 = 5;

    public static int ATTRS_20_INDEX_6 = 6;

    public static int ATTRS_20_INDEX_7 = 7;

    public static int ATTRS_20_INDEX_8 = 8;

    public static int ATTRS_20_INDEX_9 = 9;

    public static int ATTRS_20_INDEX_10 = 10;

    /**
     * Last position of the twelve-entry ATTRS_20: 12 - 1 = 11.
     */
    public static int ATTRS_20_INDEX_11 = 11;

    /**
     * Nine entries, with no index fields declared.
     */
    public static int[] ATTRS_21 = {16843065, 2130969165, 2130969201, 2130969444, 2130969622, 2130969624, 2130969851,
            2130969854, 2130969859};

    /**
     * Seventeen entries with no index fields. The shared id 2130969040 is at position 2 here.
     */
    public static int[] ATTRS_22 = {2130968615, 2130968663, 2130969040, 2130969086, 2130969087, 2130969088, 2130969089,
            2130969090, 2130969091, 2130969092, 2130969169, 2130969440, 2130969503, 2130969523, 2130969525, 2130969526,
            2130969583};

    /**
     * Three entries with no index fields.
     */
    public static int[] ATTRS_23 = {16843072, 2130968889, 2130969218};

    /**
     * Twenty-four entries. The index fields that follow name positions 0 through 21 and 23.
     * Positions 14 to 20 hold the same seven values, in the same order, as ATTRS_60.
     */
    public static int[] ATTRS_24 = {16843039, 16843040, 16843840, 2130968663, 2130968677, 2130968678, 2130968679,
            2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130968686, 2130969154, 2130969378, 2130969379,
            2130969380, 2130969523, 2130969525, 2130969526, 2130969529, 2130969609, 2130969617, 2130969621};

    public static int ATTRS_24_INDEX_0;

    public static int ATTRS_24_INDEX_1 = 1;

    public static int ATTRS_24_INDEX_2 = 2;

    public static int ATTRS_24_INDEX_3 = 3;

    public static int ATTRS_24_INDEX_4 = 4;

    public static int ATTRS_24_INDEX_5 = 5;

    public static int ATTRS_24_INDEX_6 = 6;

    public static int ATTRS_24_INDEX_7 = 7;

    public static int ATTRS_24_INDEX_8 = 8;

    public static int ATTRS_24_INDEX_9 = 9;

    public static int ATTRS_24_INDEX_10 = 10;

    public static int ATTRS_24_INDEX_11 = 11;

    public static int ATTRS_24_INDEX_12 = 12;

    public static int ATTRS_24_INDEX_13 = 13;

    public static int ATTRS_24_INDEX_14 = 14;

    public static int ATTRS_24_INDEX_15 = 15;

    public static int ATTRS_24_INDEX_16 = 16;

    public static int ATTRS_24_INDEX_17 = 17;

    public static int ATTRS_24_INDEX_18 = 18;

    public static int ATTRS_24_INDEX_19 = 19;

    public static int ATTRS_24_INDEX_20 = 20;

    /**
     * After position 21 the next named position is 23, so the entry at position 22 has no field of
     * its own.
     */
    public static int ATTRS_24_INDEX_21 = 21;

    /**
     * The last position of the 24-entry ATTRS_24: 24 - 1 = 23.
     */
    public static int ATTRS_24_INDEX_23 = 23;

    /**
     * A single entry, with no index field.
     */
    public static int[] ATTRS_25 = {2130968623};

    /**
     * Two entries, with no index fields.
     */
    public static int[] ATTRS_26 = {2130969568, 2130969620};

    /**
     * Thirteen entries. It starts with the only value of ATTRS_3, and five of its ids also appear
     * in ATTRS_116, where they sit within a run that also holds 2130968907 and 2130968910.
     */
    public static int[] ATTRS_27 = {16843071, 16843072, 2130968734, 2130968735, 2130968736, 2130968738, 2130968739,
            2130968740, 2130968905, 2130968906, 2130968908, 2130968909, 2130968911};

    /**
     * Four entries with no index fields.
     */
    public static int[] ATTRS_28 = {16843016, 2130968754, 2130968755, 2130968756};

    /**
     * Forty-two entries, so the valid positions are 0 to 41. The index fields name every position
     * except 2 and 38.
     */
    public static int[] ATTRS_29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968760,
            2130968761, 2130968765, 2130968766, 2130968769, 2130968770, 2130968771, 2130968773, 2130968774, 2130968775,
            2130968776, 2130968777, 2130968778, 2130968779, 2130968784, 2130968785, 2130968786, 2130968788, 2130968812,
            2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130969056, 2130969166, 2130969180,
            2130969185, 2130969586, 2130969609, 2130969617, 2130969629, 2130969779, 2130969794};

    public static int ATTRS_29_INDEX_0;

    /**
     * The next field jumps from 1 to 3, so position 2 has no named field.
     */
    public static int ATTRS_29_INDEX_1 = 1;

    public static int ATTRS_29_INDEX_3 = 3;

    public static int ATTRS_29_INDEX_4 = 4;

    public static int ATTRS_29_INDEX_5 = 5;

    public static int ATTRS_29_INDEX_6 = 6;

    public static int ATTRS_29_INDEX_7 = 7;

    public static int ATTRS_29_INDEX_8 = 8;

    public static int ATTRS_29_INDEX_9 = 9;

    public static int ATTRS_29_INDEX_10 = 10;

    public static int ATTRS_29_INDEX_11 = 11;

    public static int ATTRS_29_INDEX_12 = 12;

    public static int ATTRS_29_INDEX_13 = 13;

    public static int ATTRS_29_INDEX_14 = 14;

    public static int ATTRS_29_INDEX_15 = 15;

    public static int ATTRS_29_INDEX_16 = 16;

    public static int ATTRS_29_INDEX_17 = 17;

    public static int ATTRS_29_INDEX_18 = 18;

    public static int ATTRS_29_INDEX_19 = 19;

    public static int ATTRS_29_INDEX_20 = 20;

    public static int ATTRS_29_INDEX_21 = 21;

    public static int ATTRS_29_INDEX_22 = 22;

    public static int ATTRS_29_INDEX_23 = 23;

    public static int ATTRS_29_INDEX_24 = 24;

    public static int ATTRS_29_INDEX_25 = 25;

    public static int ATTRS_29_INDEX_26 = 26;

    public static int ATTRS_29_INDEX_27 = 27;

    public static int ATTRS_29_INDEX_28 = 28;

    public static int ATTRS_29_INDEX_29 = 29;

    public static int ATTRS_29_INDEX_30 = 30;

    public static int ATTRS_29_INDEX_31 = 31;

    public static int ATTRS_29_INDEX_32 = 32;

    public static int ATTRS_29_INDEX_33 = 33;

    public static int ATTRS_29_INDEX_34 = 34;

    public static int ATTRS_29_INDEX_35 = 35;

    public static int ATTRS_29_INDEX_36 = 36;

    /**
     * Position 38, which falls between this field and the next one, has no named field.
     */
    public static int ATTRS_29_INDEX_37 = 37;

    public static int ATTRS_29_INDEX_39 = 39;

    public static int ATTRS_29_INDEX_40 = 40;

    /**
     * The last position of ATTRS_29: 42 - 1 = 41.
     */
    public static int ATTRS_29_INDEX_41 = 41;

    /**
     * Seven entries. Its last value, 2130969642, and its value at position 4, 2130969606, appear
     * again in ATTRS_75 at positions 3 and 2.
     */
    public static int[] ATTRS_30 = {2130968759, 2130968780, 2130968781, 2130968782, 2130969606, 2130969641, 2130969642};

    /**
     * Three entries with no index fields.
     */
    public static int[] ATTRS_31 = {2130969202, 2130969204, 2130969205};

    /**
     * Two entries, with index fields for both positions.
     */
    public static int[] ATTRS_32 = {2130968808, 2130968811};

    public static int ATTRS_32_INDEX_0;

    public static int ATTRS_32_INDEX_1 = 1;

    /**
     * Three entries with a full set of index fields. Its middle value is the only entry of
     * ATTRS_107.
     */
    public static int[] ATTRS_33 = {2130968809, 2130969411, 2130969607};

    public static int ATTRS_33_INDEX_0;

    public static int ATTRS_33_INDEX_1 = 1;

    public static int ATTRS_33_INDEX_2 = 2;

    /**
     * Twenty-four entries, with index fields for every position from 0 to 23 and no gaps.
     */
    public static int[] ATTRS_34 = {2130968823, 2130968824, 2130968825, 2130968912, 2130969070, 2130969071, 2130969072,
            2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969085, 2130969149, 2130969435, 2130969596,
            2130969598, 2130969679, 2130969822, 2130969824, 2130969825, 2130969832, 2130969835, 2130969838};

    public static int ATTRS_34_INDEX_0;

    public static int ATTRS_34_INDEX_1 = 1;

    public static int ATTRS_34_INDEX_2 = 2;

    public static int ATTRS_34_INDEX_3 = 3;

    public static int ATTRS_34_INDEX_4 = 4;

    public static int ATTRS_34_INDEX_5 = 5;

    public static int ATTRS_34_INDEX_6 = 6;

    public static int ATTRS_34_INDEX_7 = 7;

    public static int ATTRS_34_INDEX_8 = 8;

    public static int ATTRS_34_INDEX_9 = 9;

    public static int ATTRS_34_INDEX_10 = 10;

    public static int ATTRS_34_INDEX_11 = 11;

    public static int ATTRS_34_INDEX_12 = 12;

    public static int ATTRS_34_INDEX_13 = 13;

    public static int ATTRS_34_INDEX_14 = 14;

    public static int ATTRS_34_INDEX_15 = 15;

    public static int ATTRS_34_INDEX_16 = 16;

    public static int ATTRS_34_INDEX_17 = 17;

    public static int ATTRS_34_INDEX_18 = 18;

    public static int ATTRS_34_INDEX_19 = 19;

    public static int ATTRS_34_INDEX_20 = 20;

    public static int ATTRS_34_INDEX_21 = 21;

    public static int ATTRS_34_INDEX_22 = 22;

    /**
     * The last position of ATTRS_34: 24 - 1 = 23.
     */
    public static int ATTRS_34_INDEX_23 = 23;

    /**
     * Two entries, with index fields for both.
     */
    public static int[] ATTRS_35 = {2130969266, 2130969267};

    public static int ATTRS_35_INDEX_0;

    public static int ATTRS_35_INDEX_1 = 1;

    /**
     * Five entries with no index fields. Its first value is also the first value of ATTRS_58.
     */
    public static int[] ATTRS_36 = {16843173, 16843551, 16844359, 2130968624, 2130969247};

    /**
     * Four entries. The value 2130968725 is at position 2 here, at position 5 of ATTRS_79 and at
     * position 0 of ATTRS_82, which shows that positions cannot be shared between arrays.
     */
    public static int[] ATTRS_37 = {16843015, 2130968715, 2130968725, 2130968726};

    /**
     * A long list with no index fields. Its entries from 2130968672 on overlap heavily with
     * ATTRS_39, ATTRS_41 and ATTRS_66, but insertions and removals shift the positions of the
     * shared values between those arrays.
     */
    public static int[] ATTRS_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628,
            2130968631, 2130968672, 2130968673, 2130968674, 2130968753, 2130968894, 2130968895, 2130969017, 2130969118,
            2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
            2130969128, 2130969129, 2130969130, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969156,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
            2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
            2130969316, 2130969318, 2130969319, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969333, 2130969347, 2130969494, 2130969495, 2130969538, 2130969545, 2130969550, 2130969563,
            2130969564, 2130969565, 2130969862, 2130969864, 2130969866, 2130969894};

    /**
     * A long list with no index fields. It shares much of its run with ATTRS_38, yet it has extra
     * low values near the start, so a shared id sits at a different position here.
     */
    public static int[] ATTRS_39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
            16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
            16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968672, 2130968673, 2130968674,
            2130968753, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968891, 2130968894, 2130968895,
            2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126,
            2130969127, 2130969128, 2130969129, 2130969130, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
            2130969156, 2130969259, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969318, 2130969319, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969333, 2130969338, 2130969347};

    /**
     * Two entries, with no index fields.
     */
    public static int[] ATTRS_40 = {2130968897, 2130969549};

    /**
     * A long list with no index fields. It differs from ATTRS_38 by a few values, so positions
     * taken from that array do not carry over.
     */
    public static int[] ATTRS_41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
            16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968628, 2130968631, 2130968672, 2130968673, 2130968674, 2130968753, 2130968890, 2130968894,
            2130968895, 2130968998, 2130969017, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
            2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969132, 2130969133,
            2130969134, 2130969135, 2130969136, 2130969156, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
            2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969318, 2130969319, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969328, 2130969329, 2130969333, 2130969347, 2130969494, 2130969495, 2130969538, 2130969545,
            2130969550, 2130969565, 2130969864, 2130969866};

    /**
     * Two entries, with no index fields.
     */
    public static int[] ATTRS_42 = {2130969246, 2130969677};

    /**
     * Seven entries. It begins with the only value of ATTRS_2.
     */
    public static int[] ATTRS_43 = {16842931, 2130969263, 2130969264, 2130969265, 2130969317, 2130969331, 2130969332};

    /**
     * Eleven entries, with no index fields.
     */
    public static int[] ATTRS_44 = {2130968639, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982,
            2130968984, 2130968985, 2130968986, 2130969442};

    /**
     * Eight entries, with no index fields.
     */
    public static int[] ATTRS_45 = {2130968637, 2130968638, 2130968671, 2130968831, 2130969022, 2130969153, 2130969649,
            2130969800};

    /**
     * A one-entry set holding 2130969040, the id that recurs across many arrays in this class at
     * many different positions.
     */
    public static int[] ATTRS_46 = {2130969040};

    /**
     * Seven entries, with 2130969040 at position 1.
     */
    public static int[] ATTRS_47 = {2130968822, 2130969040, 2130969078, 2130969079, 2130969166, 2130969629, 2130969633};

    /**
     * Two entries, with index fields for both positions.
     */
    public static int[] ATTRS_48 = {2130968675, 2130968676};

    public static int ATTRS_48_INDEX_0;

    public static int ATTRS_48_INDEX_1 = 1;

    public static int[] ATTRS_49 = {16842766, 2130968663, 2130968664, 2130968690, 2130969040, 2130969056, 2130969093,
            2130969094, 2130969166, 2130969178, 2130969433, 2130969560, 2130969586, 2130969609, 2130969617, 2130969629,
            2130969881};

    /**
     * Holds only the first value of ATTRS_48, so index 0 finds the same id in both arrays, but
     * position 1 is valid only in ATTRS_48.
     */
    public static int[] ATTRS_50 = {2130968675};

    /**
     * Defaults to 0. It is the only valid position of this one-entry array.
     */
    public static int ATTRS_50_INDEX_0;

    /**
     * Two entries, with no index fields.
     */
    public static int[] ATTRS_51 = {2130969235, 2130969353};

    /**
     * Seven consecutive ids, with no index fields.
     */
    public static int[] ATTRS_52 = {2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145};

    /**
     * Ten entries, with no index fields.
     */
    public static int[] ATTRS_53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969137, 2130969146, 2130969147,
            2130969148, 2130969871};

    /**
     * Three entries, with index fields for all three positions.
     */
    public static int[] ATTRS_54 = {16843017, 16843264, 2130969151};

    public static int ATTRS_54_INDEX_0;

    public static int ATTRS_54_INDEX_1 = 1;

    public static int ATTRS_54_INDEX_2 = 2;

    /**
     * Three entries. ATTRS_56 holds the same values without the middle one, so 16842961 is at
     * position 2 here but at position 1 there.
     */
    public static int[] ATTRS_55 = {16842755, 16842960, 16842961};

    public static int[] ATTRS_56 = {16842755, 16842961};

    /**
     * Twelve entries in ascending order, with no index fields.
     */
    public static int[] ATTRS_57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};

    /**
     * Two entries. Its first value is at position 0 here and in ATTRS_36, but at position 2 of
     * ATTRS_98.
     */
    public static int[] ATTRS_58 = {16843173, 16844052};

    /**
     * Fourteen entries, with no index fields.
     */
    public static int[] ATTRS_59 = {2130968626, 2130968687, 2130968709, 2130968913, 2130968974, 2130969194, 2130969195,
            2130969196, 2130969197, 2130969521, 2130969588, 2130969589, 2130969592, 2130969896};

    /**
     * The same seven values, in the same order, as positions 14 to 20 of ATTRS_24. So position k
     * here matches position k + 14 there; for example, position 0 here and position 14 there both
     * hold 2130969378.
     */
    public static int[] ATTRS_60 = {2130969378, 2130969379, 2130969380, 2130969523, 2130969525, 2130969526, 2130969529};

    /**
     * Nineteen entries, with no index fields.
     */
    public static int[] ATTRS_61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968976, 2130969152, 2130969494, 2130969496, 2130969862,
            2130969864, 2130969866};

    /**
     * Twenty-one entries. The first sixteen match those of ATTRS_64, and after that the two arrays
     * are offset by one: 2130969898 is at position 16 here and at position 17 in ATTRS_64.
     */
    public static int[] ATTRS_62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130968976, 2130969152, 2130969494, 2130969496, 2130969864, 2130969866, 2130969898,
            2130969899, 2130969900, 2130969901, 2130969902};

    /**
     * Twelve entries, with no index fields.
     */
    public static int[] ATTRS_63 = {2130968976, 2130969017, 2130969152, 2130969244, 2130969496, 2130969538, 2130969540,
            2130969541, 2130969542, 2130969543, 2130969643, 2130969864};

    /**
     * Twenty-one entries. It shares its first sixteen values with ATTRS_62, then holds 2130969897
     * to 2130969901, where ATTRS_62 holds 2130969898 to 2130969902.
     */
    public static int[] ATTRS_64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130968976, 2130969152, 2130969494, 2130969496, 2130969864, 2130969866, 2130969897,
            2130969898, 2130969899, 2130969900, 2130969901};

    /**
     * Thirteen entries, with no index fields.
     */
    public static int[] ATTRS_65 = {2130969152, 2130969496, 2130969497, 2130969498, 2130969512, 2130969514, 2130969515,
            2130969868, 2130969869, 2130969870, 2130969891, 2130969892, 2130969893};

    /**
     * A long list with no index fields. Its middle run matches part of ATTRS_38 and ATTRS_39,
     * though it leaves out some values those arrays hold.
     */
    public static int[] ATTRS_66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
            16843702, 2130968672, 2130968673, 2130968674, 2130968753, 2130968894, 2130968895, 2130969156, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969306, 2130969307, 2130969308,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969318,
            2130969319, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969333,
            2130969347, 2130969432, 2130969437, 2130969443, 2130969447};

    /**
     * Nine entries, with no index fields.
     */
    public static int[] ATTRS_67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969003, 2130969011, 2130969438,
            2130969628};

    /**
     * Four entries. It begins with the only value of ATTRS_2.
     */
    public static int[] ATTRS_68 = {16842931, 16842996, 16842997, 16843137};

    public static int[] ATTRS_69 = {2130969199, 2130969203};

    /**
     * Two entries, with no index fields.
     */
    public static int[] ATTRS_70 = {16843436, 16843437};

    public static int[] ATTRS_71 = {2130968656, 2130968657, 2130968658, 2130968659};

    public static int[] ATTRS_72 = {2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388};

    /**
     * Six entries, with index fields for every position from 0 to 5.
     */
    public static int[] ATTRS_73 = {16843296, 16843916, 2130969636, 2130969637, 2130969638, 2130969639};

    public static int ATTRS_73_INDEX_0;

    public static int ATTRS_73_INDEX_1 = 1;

    public static int ATTRS_73_INDEX_2 = 2;

    public static int ATTRS_73_INDEX_3 = 3;

    public static int ATTRS_73_INDEX_4 = 4;

    public static int ATTRS_73_INDEX_5 = 5;

    /**
     * Twenty-two entries, so the valid positions are 0 to 21. The index fields skip positions 17
     * and 18, and 2130969040 is at position 9.
     */
    public static int[] ATTRS_74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664,
            2130968922, 2130969040, 2130969179, 2130969181, 2130969183, 2130969184, 2130969186, 2130969187, 2130969586,
            2130969609, 2130969617, 2130969680, 2130969681, 2130969837};

    public static int ATTRS_74_INDEX_0;

    public static int ATTRS_74_INDEX_1 = 1;

    public static int ATTRS_74_INDEX_2 = 2;

    public static int ATTRS_74_INDEX_3 = 3;

    public static int ATTRS_74_INDEX_4 = 4;

    public static int ATTRS_74_INDEX_5 = 5;

    public static int ATTRS_74_INDEX_6 = 6;

    public static int ATTRS_74_INDEX_7 = 7;

    public static int ATTRS_74_INDEX_8 = 8;

    public static int ATTRS_74_INDEX_9 = 9;

    public static int ATTRS_74_INDEX_10 = 10;

    public static int ATTRS_74_INDEX_11 = 11;

    public static int ATTRS_74_INDEX_12 = 12;

    public static int ATTRS_74_INDEX_13 = 13;

    public static int ATTRS_74_INDEX_14 = 14;

    public static int ATTRS_74_INDEX_15 = 15;

    public static int ATTRS_74_INDEX_16 = 16;

    /**
     * The named positions jump from 16 to 19 here, so the entries at 17 and 18 have no fields.
     */
    public static int ATTRS_74_INDEX_19 = 19;

    public static int ATTRS_74_INDEX_20 = 20;

    public static int ATTRS_74_INDEX_21 = 21;

    /**
     * Four entries, with a full set of index fields. Positions 2 and 3 hold the values found at
     * positions 4 and 6 of ATTRS_30.
     */
    public static int[] ATTRS_75 = {16842766, 2130968758, 2130969606, 2130969642};

    public static int ATTRS_75_INDEX_0;

    public static int ATTRS_75_INDEX_1 = 1;

    public static int ATTRS_75_INDEX_2 = 2;

    public static int ATTRS_75_INDEX_3 = 3;

    /**
     * Ten entries. The index fields name positions 1 to 4 and 6 to 9, so positions 0 and 5 have no
     * field.
     */
    public static int[] ATTRS_76 = {16843277, 2130968987, 2130968988, 2130968989, 2130968990, 2130969509, 2130969570,
            2130969919, 2130969920, 2130969921};

    /**
     * The first named position of ATTRS_76 is 1. There is no `_INDEX_0` field for this array.
     */
    public static int ATTRS_76_INDEX_1 = 1;

    public static int ATTRS_76_INDEX_2 = 2;

    public static int ATTRS_76_INDEX_3 = 3;

    public static int ATTRS_76_INDEX_4 = 4;

    public static int ATTRS_76_INDEX_6 = 6;

    public static int ATTRS_76_INDEX_7 = 7;

    public static int ATTRS_76_INDEX_8 = 8;

    public static int ATTRS_76_INDEX_9 = 9;

    /**
     * Ten entries, with index fields for every position from 0 to 9.
     */
    public static int[] ATTRS_77 = {16843191, 16843192, 16843193, 16843194, 2130969216, 2130969228, 2130969229,
            2130969236, 2130969237, 2130969241};

    public static int ATTRS_77_INDEX_0;

    public static int ATTRS_77_INDEX_1 = 1;

    public static int ATTRS_77_INDEX_2 = 2;

    public static int ATTRS_77_INDEX_3 = 3;

    public static int ATTRS_77_INDEX_4 = 4;

    public static int ATTRS_77_INDEX_5 = 5;

    public static int ATTRS_77_INDEX_6 = 6;

    public static int ATTRS_77_INDEX_7 = 7;

    public static int ATTRS_77_INDEX_8 = 8;

    public static int ATTRS_77_INDEX_9 = 9;

    /**
     * Thirteen entries, with no index fields.
     */
    public static int[] ATTRS_78 = {16843237, 2130968737, 2130968760, 2130968762, 2130968763, 2130968764, 2130968765,
            2130969586, 2130969609, 2130969617, 2130969671, 2130969680, 2130969681};

    /**
     * Eleven entries. The index fields name every position except 5, which holds 2130968725, the
     * id found at position 2 of ATTRS_37.
     */
    public static int[] ATTRS_79 = {16843015, 2130968715, 2130968717, 2130968719, 2130968720, 2130968725, 2130968752,
            2130968767, 2130969057, 2130969064, 2130969884};

    public static int ATTRS_79_INDEX_0;

    public static int ATTRS_79_INDEX_1 = 1;

    public static int ATTRS_79_INDEX_2 = 2;

    public static int ATTRS_79_INDEX_3 = 3;

    public static int ATTRS_79_INDEX_4 = 4;

    /**
     * The named positions jump from 4 to 6 here.
     */
    public static int ATTRS_79_INDEX_6 = 6;

    public static int ATTRS_79_INDEX_7 = 7;

    public static int ATTRS_79_INDEX_8 = 8;

    public static int ATTRS_79_INDEX_9 = 9;

    public static int ATTRS_79_INDEX_10 = 10;

    /**
     * Two entries, with no index fields.
     */
    public static int[] ATTRS_80 = {2130969672, 2130969673};

    /**
     * Five entries, with no index fields.
     */
    public static int[] ATTRS_81 = {2130969004, 2130969009, 2130969010, 2130969012, 2130969253};

    /**
     * Two entries, with index fields. Both values also appear in ATTRS_79, at positions 5 and 10.
     */
    public static int[] ATTRS_82 = {2130968725, 2130969884};

    public static int ATTRS_82_INDEX_0;

    public static int ATTRS_82_INDEX_1 = 1;

    /**
     * Two entries, with index fields. The same pair sits at positions 6 and 7 of ATTRS_117, and
     * only position 6 there has a field.
     */
    public static int[] ATTRS_83 = {2130969609, 2130969617};

    public static int ATTRS_83_INDEX_0;

    public static int ATTRS_83_INDEX_1 = 1;

    /**
     * Six entries, with no index fields.
     */
    public static int[] ATTRS_84 = {2130969803, 2130969804, 2130969805, 2130969855, 2130969856, 2130969857};

    /**
     * Three entries, with a full set of index fields. ATTRS_86 shares the last two values at the
     * same positions, and differs only at position 0.
     */
    public static int[] ATTRS_85 = {16843958, 16844159, 2130969352};

    public static int ATTRS_85_INDEX_0;

    public static int ATTRS_85_INDEX_1 = 1;

    public static int ATTRS_85_INDEX_2 = 2;

    /**
     * Same layout as ATTRS_85, except for position 0.
     */
    public static int[] ATTRS_86 = {16842804, 16844159, 2130969352};

    public static int ATTRS_86_INDEX_0;

    public static int ATTRS_86_INDEX_1 = 1;

    public static int ATTRS_86_INDEX_2 = 2;

    /**
     * Two entries, with no index fields.
     */
    public static int[] ATTRS_87 = {2130968810, 2130969245};

    /**
     * Five entries, with index fields for every position from 0 to 4.
     */
    public static int[] ATTRS_88 = {2130969372, 2130969374, 2130969503, 2130969689, 2130969823};

    public static int ATTRS_88_INDEX_0;

    public static int ATTRS_88_INDEX_1 = 1;

    public static int ATTRS_88_INDEX_2 = 2;

    public static int ATTRS_88_INDEX_3 = 3;

    public static int ATTRS_88_INDEX_4 = 4;

    /**
     * Six entries, with no index fields. Several of its values reappear in ATTRS_90 at later
     * positions.
     */
    public static int[] ATTRS_89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * Twenty-three entries, with no index fields.
     */
    public static int[] ATTRS_90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968625, 2130968898,
            2130969186, 2130969187, 2130969511, 2130969623, 2130969845};

    /**
     * Nine entries, with no index fields.
     */
    public static int[] ATTRS_91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969559,
            2130969682};

    public static int[] ATTRS_92 = {2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453};

    /**
     * Ten entries, with no index fields.
     */
    public static int[] ATTRS_93 = {2130968628, 2130968631, 2130969017, 2130969493, 2130969495, 2130969538, 2130969563,
            2130969564, 2130969565, 2130969864};

    public static int[] ATTRS_94 = {2130969513, 2130969516};

    public static int[] ATTRS_95 = {2130968635, 2130968975, 2130969259, 2130969454, 2130969494, 2130969630};

    public static int[] ATTRS_96 = {2130968991, 2130969260};

    public static int[] ATTRS_97 = {2130969731, 2130969732, 2130969733};

    /**
     * Five entries. Here 16843173 is at position 2, not at position 0 as in ATTRS_36 and ATTRS_58.
     */
    public static int[] ATTRS_98 = {16843093, 16843097, 16843173, 2130969377, 2130969609};

    /**
     * Fourteen entries, with 2130969040 at position 1.
     */
    public static int[] ATTRS_99 = {2130968663, 2130969040, 2130969214, 2130969215, 2130969220, 2130969221, 2130969225,
            2130969226, 2130969227, 2130969239, 2130969240, 2130969241, 2130969251, 2130969439};

    public static int[] ATTRS_100 = {2130969159, 2130969223, 2130969441, 2130969523, 2130969529};

    /**
     * Thirty-five entries with no index fields. It starts with the only value of ATTRS_2, and
     * 2130969040 is at position 8.
     */
    public static int[] ATTRS_101 = {16842931, 16842964, 16842973, 16843039, 2130968693, 2130969009, 2130969010,
            2130969028, 2130969040, 2130969159, 2130969215, 2130969217, 2130969219, 2130969220, 2130969221, 2130969222,
            2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969238,
            2130969241, 2130969242, 2130969439, 2130969609, 2130969617, 2130969683, 2130969684, 2130969685, 2130969686,
            2130969846};

    public static int[] ATTRS_102 = {2130968807, 2130969730};

    /**
     * Nineteen entries, with no index fields.
     */
    public static int[] ATTRS_103 = {2130968640, 2130969014, 2130969015, 2130969016, 2130969351, 2130969428, 2130969436,
            2130969499, 2130969507, 2130969518, 2130969587, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657,
            2130969847, 2130969848, 2130969849};

    public static int[] ATTRS_104 = {16843126, 16843465, 2130969520};

    public static int[] ATTRS_105 = {2130969668};

    public static int[] ATTRS_106 = {16842972, 16843551, 2130969305, 2130969494, 2130969894};

    /**
     * A single entry, with an index field of 0.
     */
    public static int[] ATTRS_107 = {2130969411};

    public static int ATTRS_107_INDEX_0;

    public static int[] ATTRS_108 = {2130969445, 2130969886};

    public static int[] ATTRS_109 = {2130969522, 2130969528};

    public static int[] ATTRS_110 = {16842948, 16842987, 16842993, 2130969095, 2130969096, 2130969097, 2130969098,
            2130969099, 2130969261, 2130969585, 2130969648, 2130969659};

    /**
     * A single entry, with no index field.
     */
    public static int[] ATTRS_111 = {2130969208};

    /**
     * A single entry. The default-zero field that follows is its only valid index.
     */
    public static int[] ATTRS_112 = {2130968682};

    public static int ATTRS_112_INDEX_0;

    /**
     * Twelve entries, with no index fields.
     */
    public static int[] ATTRS_113 = {16842804, 16843087, 16843088, 2130968992, 2130968994, 2130969040, 2130969150,
            2130969167, 2130969503, 2130969680, 2130969681, 2130969821};

    /**
     * Twenty-seven entries in ascending order, with no index fields.
     */
    public static int[] ATTRS_114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629,
            2130968630, 2130968642, 2130968812, 2130968888, 2130968993, 2130969155, 2130969159, 2130969167, 2130969188,
            2130969258, 2130969566, 2130969567, 2130969599, 2130969600, 2130969601, 2130969687, 2130969696, 2130969883,
            2130969895};

    /**
     * Ten entries, with index fields for every position from 0 to 9.
     */
    public static int[] ATTRS_115 = {2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968924, 2130968925,
            2130968926, 2130968927, 2130968928};

    public static int ATTRS_115_INDEX_0;

    public static int ATTRS_115_INDEX_1 = 1;

    public static int ATTRS_115_INDEX_2 = 2;

    public static int ATTRS_115_INDEX_3 = 3;

    public static int ATTRS_115_INDEX_4 = 4;

    public static int ATTRS_115_INDEX_5 = 5;

    public static int ATTRS_115_INDEX_6 = 6;

    public static int ATTRS_115_INDEX_7 = 7;

    public static int ATTRS_115_INDEX_8 = 8;

    /**
     * The last position of ATTRS_115: 10 - 1 = 9.
     */
    public static int ATTRS_115_INDEX_9 = 9;

    /**
     * Eleven entries. Positions 0 to 6 hold a run of seven ids, five of which are also in
     * ATTRS_27.
     */
    public static int[] ATTRS_116 = {2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911,
            2130969609, 2130969617, 2130969680, 2130969681};

    /**
     * Eight entries, so the valid positions are 0 to 7. Only positions 2 to 6 have index fields.
     */
    public static int[] ATTRS_117 = {16843039, 16843040, 16843840, 2130968663, 2130968677, 2130968916, 2130969609,
            2130969617};

    /**
     * The lowest named position for ATTRS_117 is 2, so positions 0 and 1 have no field.
     */
    public static int ATTRS_117_INDEX_2 = 2;

    public static int ATTRS_117_INDEX_3 = 3;

    public static int ATTRS_117_INDEX_4 = 4;

    public static int ATTRS_117_INDEX_5 = 5;

    public static int ATTRS_117_INDEX_6 = 6;

    /**
     * Twenty-three entries, with no index fields.
     */
    public static int[] ATTRS_118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969157, 2130969158,
            2130969248, 2130969249, 2130969446, 2130969801, 2130969802, 2130969806, 2130969807, 2130969808, 2130969812,
            2130969813, 2130969814, 2130969818, 2130969851, 2130969852, 2130969853, 2130969858};

    public static int[] ATTRS_119 = {2130969645, 2130969646, 2130969647};

    /**
     * Ten entries, with index fields for every position. 2130969040 is at position 6.
     */
    public static int[] ATTRS_120 = {16843039, 2130968612, 2130968632, 2130968660, 2130968663, 2130968664, 2130969040,
            2130969429, 2130969609, 2130969617};

    public static int ATTRS_120_INDEX_0;

    public static int ATTRS_120_INDEX_1 = 1;

    public static int ATTRS_120_INDEX_2 = 2;

    public static int ATTRS_120_INDEX_3 = 3;

    public static int ATTRS_120_INDEX_4 = 4;

    public static int ATTRS_120_INDEX_5 = 5;

    public static int ATTRS_120_INDEX_6 = 6;

    public static int ATTRS_120_INDEX_7 = 7;

    public static int ATTRS_120_INDEX_8 = 8;

    public static int ATTRS_120_INDEX_9 = 9;

    /**
     * Five entries, with no index fields.
     */
    public static int[] ATTRS_121 = {16842930, 16843126, 16843131, 16843362, 2130969553};

    public static int[] ATTRS_122 = {16842960, 2130968896};

    /**
     * Identical in contents and order to ATTRS_8, but a separate array object.
     */
    public static int[] ATTRS_123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * Holds only 16843161, which is position 0 here, position 0 of ATTRS_10 and position 1 of
     * ATTRS_9.
     */
    public static int[] ATTRS_124 = {16843161};

    public static int[] ATTRS_125 = {2130968995};

    /**
     * Fourteen entries, with no index fields.
     */
    public static int[] ATTRS_126 = {16843044, 16843045, 16843074, 2130969631, 2130969652, 2130969697, 2130969698,
            2130969700, 2130969809, 2130969810, 2130969811, 2130969850, 2130969860, 2130969861};

    /**
     * Holds only 2130969884, which is the last entry of both ATTRS_79 and ATTRS_82.
     */
    public static int[] ATTRS_127 = {2130969884};

    public static int[] ATTRS_128 = {16842754, 16842994, 16843087};

    /**
     * Twenty-seven entries, with index fields for every position from 0 to 26, even though the ids
     * themselves are not consecutive.
     */
    public static int[] ATTRS_129 = {2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707,
            2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716,
            2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969724, 2130969725, 2130969727,
            2130969728, 2130969729};

    public static int ATTRS_129_INDEX_0;

    public static int ATTRS_129_INDEX_1 = 1;

    public static int ATTRS_129_INDEX_2 = 2;

    public static int ATTRS_129_INDEX_3 = 3;

    public static int ATTRS_129_INDEX_4 = 4;

    public static int ATTRS_129_INDEX_5 = 5;

    public static int ATTRS_129_INDEX_6 = 6;

    public static int ATTRS_129_INDEX_7 = 7;

    public static int ATTRS_129_INDEX_8 = 8;

    public static int ATTRS_129_INDEX_9 = 9;

    public static int ATTRS_129_INDEX_10 = 10;

    public static int ATTRS_129_INDEX_11 = 11;

    public static int ATTRS_129_INDEX_12 = 12;

    public static int ATTRS_129_INDEX_13 = 13;

    public static int ATTRS_129_INDEX_14 = 14;

    public static int ATTRS_129_INDEX_15 = 15;

    public static int ATTRS_129_INDEX_16 = 16;

    public static int ATTRS_129_INDEX_17 = 17;

    public static int ATTRS_129_INDEX_18 = 18;

    public static int ATTRS_129_INDEX_19 = 19;

    public static int ATTRS_129_INDEX_20 = 20;

    public static int ATTRS_129_INDEX_21 = 21;

    public static int ATTRS_129_INDEX_22 = 22;

    public static int ATTRS_129_INDEX_23 = 23;

    public static int ATTRS_129_INDEX_24 = 24;

    public static int ATTRS_129_INDEX_25 = 25;

    public static int ATTRS_129_INDEX_26 = 26;

    /**
     * Sixteen entries. The index fields name positions 0 to 10, 12 and 14, so positions 11, 13 and
     * 15 have no field.
     */
    public static int[] ATTRS_130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165, 2130969138, 2130969147, 2130969734, 2130969789};

    public static int ATTRS_130_INDEX_0;

    public static int ATTRS_130_INDEX_1 = 1;

    public static int ATTRS_130_INDEX_2 = 2;

    public static int ATTRS_130_INDEX_3 = 3;

    public static int ATTRS_130_INDEX_4 = 4;

    public static int ATTRS_130_INDEX_5 = 5;

    public static int ATTRS_130_INDEX_6 = 6;

    public static int ATTRS_130_INDEX_7 = 7;

    public static int ATTRS_130_INDEX_8 = 8;

    public static int ATTRS_130_INDEX_9 = 9;

    public static int ATTRS_130_INDEX_10 = 10;

    /**
     * The named positions skip 11 here, and the next field after this skips 13.
     */
    public static int ATTRS_130_INDEX_12 = 12;

    public static int ATTRS_130_INDEX_14 = 14;

    /**
     * A single entry, with a default-zero index field.
     */
    public static int[] ATTRS_131 = {2130969784};

    public static int ATTRS_131_INDEX_0;

    /**
     * Seventy-two entries, so the valid positions are 0 to 71. The index fields name every
     * position except 60 and 61.
     */
    public static int[] ATTRS_132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968698,
            2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707,
            2130968708, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130969046, 2130969047,
            2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969058, 2130969059, 2130969060,
            2130969061, 2130969062, 2130969063, 2130969065, 2130969066, 2130969069, 2130969161, 2130969162, 2130969163,
            2130969164, 2130969170, 2130969171, 2130969172, 2130969173, 2130969533, 2130969534, 2130969535, 2130969536,
            2130969537, 2130969546, 2130969547, 2130969548, 2130969556, 2130969557, 2130969558, 2130969609, 2130969617,
            2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969693, 2130969694,
            2130969695};

    public static int ATTRS_132_INDEX_0;

    public static int ATTRS_132_INDEX_1 = 1;

    public static int ATTRS_132_INDEX_2 = 2;

    public static int ATTRS_132_INDEX_3 = 3;

    public static int ATTRS_132_INDEX_4 = 4;

    public static int ATTRS_132_INDEX_5 = 5;

    public static int ATTRS_132_INDEX_6 = 6;

    public static int ATTRS_132_INDEX_7 = 7;

    public static int ATTRS_132_INDEX_8 = 8;

    public static int ATTRS_132_INDEX_9 = 9;

    public static int ATTRS_132_INDEX_10 = 10;

    public static int ATTRS_132_INDEX_11 = 11;

    public static int ATTRS_132_INDEX_12 = 12;

    public static int ATTRS_132_INDEX_13 = 13;

    public static int ATTRS_132_INDEX_14 = 14;

    public static int ATTRS_132_INDEX_15 = 15;

    public static int ATTRS_132_INDEX_16 = 16;

    public static int ATTRS_132_INDEX_17 = 17;

    public static int ATTRS_132_INDEX_18 = 18;

    public static int ATTRS_132_INDEX_19 = 19;

    public static int ATTRS_132_INDEX_20 = 20;

    public static int ATTRS_132_INDEX_21 = 21;

    public static int ATTRS_132_INDEX_22 = 22;

    public static int ATTRS_132_INDEX_23 = 23;

    public static int ATTRS_132_INDEX_24 = 24;

    public static int ATTRS_132_INDEX_25 = 25;

    public static int ATTRS_132_INDEX_26 = 26;

    public static int ATTRS_132_INDEX_27 = 27;

    public static int ATTRS_132_INDEX_28 = 28;

    public static int ATTRS_132_INDEX_29 = 29;

    public static int ATTRS_132_INDEX_30 = 30;

    public static int ATTRS_132_INDEX_31 = 31;

    public static int ATTRS_132_INDEX_32 = 32;

    public static int ATTRS_132_INDEX_33 = 33;

    public static int ATTRS_132_INDEX_34 = 34;

    public static int ATTRS_132_INDEX_35 = 35;

    public static int ATTRS_132_INDEX_36 = 36;

    public static int ATTRS_132_INDEX_37 = 37;

    public static int ATTRS_132_INDEX_38 = 38;

    public static int ATTRS_132_INDEX_39 = 39;

    public static int ATTRS_132_INDEX_40 = 40;

    public static int ATTRS_132_INDEX_41 = 41;

    public static int ATTRS_132_INDEX_42 = 42;

    public static int ATTRS_132_INDEX_43 = 43;

    public static int ATTRS_132_INDEX_44 = 44;

    public static int ATTRS_132_INDEX_45 = 45;

    public static int ATTRS_132_INDEX_46 = 46;

    public static int ATTRS_132_INDEX_47 = 47;

    public static int ATTRS_132_INDEX_48 = 48;

    public static int ATTRS_132_INDEX_49 = 49;

    public static int ATTRS_132_INDEX_50 = 50;

    public static int ATTRS_132_INDEX_51 = 51;

    public static int ATTRS_132_INDEX_52 = 52;

    public static int ATTRS_132_INDEX_53 = 53;

    public static int ATTRS_132_INDEX_54 = 54;

    public static int ATTRS_132_INDEX_55 = 55;

    public static int ATTRS_132_INDEX_56 = 56;

    public static int ATTRS_132_INDEX_57 = 57;

    public static int ATTRS_132_INDEX_58 = 58;

    public static int ATTRS_132_INDEX_59 = 59;

    /**
     * The named positions jump from 59 to 62 here.
     */
    public static int ATTRS_132_INDEX_62 = 62;

    public static int ATTRS_132_INDEX_63 = 63;

    public static int ATTRS_132_INDEX_64 = 64;

    public static int ATTRS_132_INDEX_65 = 65;

    public static int ATTRS_132_INDEX_66 = 66;

    public static int ATTRS_132_INDEX_67 = 67;

    public static int ATTRS_132_INDEX_68 = 68;

    public static int ATTRS_132_INDEX_69 = 69;

    public static int ATTRS_132_INDEX_70 = 70;

    /**
     * The last position of ATTRS_132: 72 - 1 = 71.
     */
    public static int ATTRS_132_INDEX_71 = 71;

    /**
     * Three entries, with index fields for all three positions.
     */
    public static int[] ATTRS_133 = {16842804, 2130969054, 2130969055};

    public static int ATTRS_133_INDEX_0;

    public static int ATTRS_133_INDEX_1 = 1;

    public static int ATTRS_133_INDEX_2 = 2;

    /**
     * Thirty entries, with no index fields. Positions 5 to 10 hold the same six ids as positions 3
     * to 8 of ATTRS_1, so a position here is two more than the position of the same id there.
     */
    public static int[] ATTRS_134 = {16842927, 16843072, 2130968716, 2130968820, 2130968821, 2130968899, 2130968900,
            2130968901, 2130968902, 2130968903, 2130968904, 2130969371, 2130969373, 2130969430, 2130969439, 2130969501,
            2130969502, 2130969553, 2130969688, 2130969690, 2130969691, 2130969822, 2130969826, 2130969827, 2130969828,
            2130969829, 2130969830, 2130969831, 2130969833, 2130969834};

    /**
     * Eight entries, with no index fields.
     */
    public static int[] ATTRS_135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663};

    /**
     * Twelve entries. Most of them match the opening values of ATTRS_61, shifted by one position.
     */
    public static int[] ATTRS_136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969862};

    /**
     * Eleven entries, with no index fields.
     */
    public static int[] ATTRS_137 = {16842960, 2130968648, 2130968892, 2130968893, 2130969032, 2130969260, 2130969491,
            2130969538, 2130969660, 2130969863, 2130969865};

    public static int[] ATTRS_138 = {2130968896, 2130969579, 2130969580, 2130969581, 2130969582};

    public static int[] ATTRS_139 = {16842752, 16842970, 2130969524, 2130969527, 2130969799};

    /**
     * Three entries, with no index fields.
     */
    public static int[] ATTRS_140 = {16842964, 2130968663, 2130968664};

    public static int[] ATTRS_141 = {16842948};

    /**
     * Three entries in ascending order, with no index fields.
     */
    public static int[] ATTRS_142 = {16842960, 16842994, 16842995};
}
