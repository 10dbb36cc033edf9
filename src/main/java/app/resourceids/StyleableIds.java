/*
 * Holds fixed tables of integer resource IDs in public static arrays, plus four int state fields;
 * there are no methods, so all behaviour lies in code that reads these fields through the class
 * name. Each array is created once, when the class is initialised, and keeps the order written
 * here, which is ascending numeric order in every array shown. Many values recur across arrays,
 * and some arrays hold exactly the same values as another, yet each initializer makes its own
 * array object. The fields are not final, so other code may replace an array or change its
 * elements, and later readers see that change.
 */
package app.resourceids;

/**
 * Abstract with no abstract members and no instance fields, so it is never used through an
 * instance; every member is static and reached as StyleableIds.name.
 */
public abstract class StyleableIds {

	/**
	 * The three state values are 1, 2 and 3 in order; they are plain non-final ints, so a write
	 * from elsewhere changes them for all readers.
	 */
	public static int firstState = 0X01;
	public static int secondState = 0X02;
	public static int thirdState = 0X03;
	/**
	 * Has no initializer, so Java gives it 0, which differs from each of the three values above.
	 */
	public static int unsetState;

	// Resource ID groups

	public static int [] attrGroupMain = { // 29 resource IDs
	  		   0X7F04004E, 0X7F040055, 0X7F040056, 0X7F040143, 
        0X7F040144, 0X7F040145, 0X7F040146, 0X7F040147, 
        0X7F040148, 0X7F040197, 0X7F0401AA, 0X7F0401AB, 
        0X7F0401D0, 0X7F040248, 0X7F040250, 0X7F040256, 
        0X7F040257, 0X7F04025B, 0X7F040270, 0X7F040288, 
        0X7F04031B, 0X7F0403A0, 0X7F0403D1, 0X7F0403D9, 
        0X7F0403DA, 0X7F040458, 0X7F04045C, 0X7F0404DE, 
        0X7F0404EC};
		    
  /**
   * Its one value, 0x010100B3, is also the first entry of attrGroupChip, attrGroupCursor and
   * attrGroupKnobUnused.
   */
  public static int [] attrGroupBasic = { // 1 resource IDs
	  		   0X010100B3};
		    
  /**
   * Its one value, 0x0101013F, also occurs in attrGroupCaption (first), attrGroupLegacy,
   * attrGroupCore, attrGroupFull and attrGroupSecondary.
   */
  public static int [] attrGroupColor = { // 1 resource IDs
	  		   0X0101013F};
		    
  /**
   * A zero-length array, not null: length is 0, a loop over it runs zero times, and reading index
   * 0 throws ArrayIndexOutOfBoundsException.
   */
  public static int [] emptyIdSet = {}; // 0 resource IDs
		    
  /**
   * Five of its six values also occur in attrGroupMain; only 0x7F0400F3 does not.
   */
  public static int [] attrGroupLayout = { // 6 resource IDs
	  		   0X7F04004E, 0X7F040055, 0X7F0400F3, 0X7F040248, 
        0X7F04045C, 0X7F0404EC};
		    
  /**
   * Two values in ascending order, so index 0 is 0x7F0401EB and index 1 is 0x7F040277.
   */
  public static int [] attrGroupSpacing = { // 2 resource IDs
	  		   0X7F0401EB, 0X7F040277};
		    
  /**
   * Leads with 0x010100F2, the same value found in attrGroupTriple and attrGroupStepUnused.
   */
  public static int [] attrGroupStyle = { // 8 resource IDs
	  		   0X010100F2, 0X7F04008E, 0X7F040091, 0X7F04030F, 
        0X7F040310, 0X7F04039C, 0X7F040420, 0X7F040428};
		    
  /**
   * Holds the same six values in the same order as attrGroupAlphaUnused, but the two are separate
   * arrays, so writing to one leaves the other unchanged and == between them is false.
   */
  public static int [] attrGroupSize = { // 6 resource IDs
	  		   0X0101011C, 0X01010194, 0X01010195, 0X01010196, 
        0X0101030C, 0X0101030D};
		    
  /**
   * Its second value, 0x01010199, is the first of attrGroupBorder and the only value of
   * attrGroupDepthUnused.
   */
  public static int [] attrGroupPadding = { // 2 resource IDs
	  		   0X010100D0, 0X01010199};
		    
  /**
   * Begins with 0x01010199, shared with attrGroupPadding, followed by three consecutive values
   * 0x01010449 to 0x0101044B.
   */
  public static int [] attrGroupBorder = { // 4 resource IDs
	  		   0X01010199, 0X01010449, 0X0101044A, 0X0101044B};
		    
  /**
   * Includes 0x7F0401D0, one of the most shared values here; it also appears in attrGroupMain,
   * attrGroupHeader, attrGroupRating, attrGroupMain0 and attrGroupPalette.
   */
  public static int [] attrGroupText = { // 9 resource IDs
	  		   0X010100D4, 0X0101048F, 0X01010540, 0X7F0401D0, 
        0X7F0401EC, 0X7F040304, 0X7F040305, 0X7F040306, 
        0X7F04044E};
		    
  /**
   * The values are not contiguous: 0x7F040447, which falls between its second and third entries,
   * belongs to attrGroupMode2.
   */
  public static int [] attrGroupIcon = { // 4 resource IDs
	  		   0X7F040445, 0X7F040446, 0X7F04044A, 0X7F04044B};
		    
  /**
   * Three consecutive values, 0x7F0402FF to 0x7F040301, each one more than the last.
   */
  public static int [] attrGroupAnim = { // 3 resource IDs
	  		   0X7F0402FF, 0X7F040300, 0X7F040301};
		    
  /**
   * Same empty contents as emptyIdSet, but a distinct array object, so a reference comparison with
   * it is false.
   */
  public static int [] emptyIdSetTwo = {}; // 0 resource IDs
		    
  /**
   * One 0x0101 value at index 0, then three 0x7F values, kept in ascending order.
   */
  public static int [] attrGroupScroll = { // 4 resource IDs
	  		   0X01010119, 0X7F04043A, 0X7F0404DB, 0X7F0404DC};
		    
  /**
   * Its first value, 0x01010142, also appears in attrGroupBlendUnused; the rest form the
   * consecutive run 0x7F0404D7 to 0x7F0404D9.
   */
  public static int [] attrGroupShadow = { // 4 resource IDs
	  		   0X01010142, 0X7F0404D7, 0X7F0404D8, 0X7F0404D9};
		    
  /**
   * Starts with 0x01010034, the same first entry as attrGroupPanel, attrGroupContainer,
   * attrGroupGapUnused, attrGroupStateUnused, attrGroupOptionUnused and attrGroupLegacy.
   */
  public static int [] attrGroupFrame = { // 7 resource IDs
	  		   0X01010034, 0X0101016D, 0X0101016E, 0X0101016F, 
        0X01010170, 0X01010392, 0X01010393};
		    
  /**
   * Holds all four 0x7F values that close attrGroupLegacyUnused (0x7F040232, 0x7F04023B,
   * 0x7F040486, 0x7F0404BD), though not side by side; the run 0x7F0401BA to 0x7F0401C2 skips
   * 0x7F0401BE, which is in attrGroupDialog.
   */
  public static int [] attrGroupPanel = { // 22 resource IDs
	  		   0X01010034, 0X7F040043, 0X7F040044, 0X7F040045, 
        0X7F040046, 0X7F040047, 0X7F0401BA, 0X7F0401BB, 
        0X7F0401BC, 0X7F0401BD, 0X7F0401BF, 0X7F0401C0, 
        0X7F0401C1, 0X7F0401C2, 0X7F0401D4, 0X7F04020C, 
        0X7F040232, 0X7F04023B, 0X7F0402A4, 0X7F040308, 
        0X7F040486, 0X7F0404BD};
		    
  /**
   * Thirty-one rows of four values plus a final row of three give its 127 entries; 0x010100AE at
   * index 1 is also the first value of attrGroupRatioUnused.
   */
  public static int [] attrGroupExtended = { // 127 resource IDs
	  		   0X01010057, 0X010100AE, 0X7F040002, 0X7F040003, 
        0X7F040004, 0X7F040005, 0X7F040006, 0X7F040007, 
        0X7F040008, 0X7F040009, 0X7F04000A, 0X7F04000B, 
        0X7F04000C, 0X7F04000D, 0X7F04000E, 0X7F040010, 
        0X7F040011, 0X7F040012, 0X7F040013, 0X7F040014, 
        0X7F040015, 0X7F040016, 0X7F040017, 0X7F040018, 
        0X7F040019, 0X7F04001A, 0X7F04001B, 0X7F04001C, 
        0X7F04001D, 0X7F04001E, 0X7F04001F, 0X7F040020, 
        0X7F040021, 0X7F040022, 0X7F040026, 0X7F040028, 
        0X7F040029, 0X7F04002A, 0X7F04002B, 0X7F040041, 
        0X7F040073, 0X7F040086, 0X7F040087, 0X7F040088, 
        0X7F040089, 0X7F04008A, 0X7F040093, 0X7F040094, 
        0X7F0400B5, 0X7F0400C0, 0X7F040100, 0X7F040101, 
        0X7F040102, 0X7F040104, 0X7F040105, 0X7F040106, 
        0X7F040107, 0X7F04011A, 0X7F04011C, 0X7F040127, 
        0X7F040152, 0X7F0401A7, 0X7F0401A8, 0X7F0401A9, 
        0X7F0401B0, 0X7F0401B5, 0X7F0401C6, 0X7F0401C7, 
        0X7F0401CA, 0X7F0401CB, 0X7F0401CC, 0X7F040256, 
        0X7F040269, 0X7F04030B, 0X7F04030C, 0X7F04030D, 
        0X7F04030E, 0X7F040311, 0X7F040312, 0X7F040313, 
        0X7F040314, 0X7F040315, 0X7F040316, 0X7F040317, 
        0X7F040318, 0X7F040319, 0X7F0403BA, 0X7F0403BB, 
        0X7F0403BC, 0X7F0403D0, 0X7F0403D2, 0X7F0403E1, 
        0X7F0403E3, 0X7F0403E4, 0X7F0403E5, 0X7F040402, 
        0X7F040403, 0X7F040404, 0X7F040405, 0X7F040432, 
        0X7F040433, 0X7F040463, 0X7F04049D, 0X7F04049F, 
        0X7F0404A0, 0X7F0404A1, 0X7F0404A3, 0X7F0404A4, 
        0X7F0404A5, 0X7F0404A6, 0X7F0404B1, 0X7F0404B2, 
        0X7F0404EF, 0X7F0404F0, 0X7F0404F2, 0X7F0404F3, 
        0X7F040521, 0X7F040535, 0X7F040536, 0X7F040537, 
        0X7F040538, 0X7F040539, 0X7F04053A, 0X7F04053B, 
        0X7F04053C, 0X7F04053D, 0X7F04053E};
		    
  /**
   * Holds only 0x7F values, from 0x7F04004F up to 0x7F040520, in ascending order.
   */
  public static int [] attrGroupTransition = { // 12 resource IDs
	  		   0X7F04004F, 0X7F040059, 0X7F04005A, 0X7F04005C, 
        0X7F04005D, 0X7F04005E, 0X7F040258, 0X7F040259, 
        0X7F040357, 0X7F0403A6, 0X7F04051F, 0X7F040520};
		    
  /**
   * Its 0x7F0404FB also occurs in attrGroupPositionUnused; all others follow 0x01010139 at index
   * 0.
   */
  public static int [] attrGroupDivider = { // 9 resource IDs
	  		   0X01010139, 0X7F04024D, 0X7F040271, 0X7F040364, 
        0X7F040416, 0X7F040418, 0X7F0404FB, 0X7F0404FE, 
        0X7F040503};
		    
  /**
   * Shares 0x7F0403B3, 0x7F0403B5 and 0x7F0403B6 with attrGroupOverlay and attrGroupDivide, and
   * 0x7F040057 with attrGroupOverlay.
   */
  public static int [] attrGroupHeader = { // 17 resource IDs
	  		   0X7F040027, 0X7F040057, 0X7F0401D0, 0X7F0401FE, 
        0X7F0401FF, 0X7F040200, 0X7F040201, 0X7F040202, 
        0X7F040203, 0X7F040204, 0X7F040251, 0X7F040360, 
        0X7F04039F, 0X7F0403B3, 0X7F0403B5, 0X7F0403B6, 
        0X7F0403EF};
		    
  /**
   * Its first value, 0x01010140, is also the second value of attrGroupCaption.
   */
  public static int [] attrGroupFooter = { // 3 resource IDs
	  		   0X01010140, 0X7F040139, 0X7F040282};
		    
  /**
   * Contains all seven values of attrGroupDivide and both values of attrGroupAlias, so each of
   * those arrays is a subset of this one.
   */
  public static int [] attrGroupOverlay = { // 24 resource IDs
	  		   0X0101011F, 0X01010120, 0X01010440, 0X7F040057, 
        0X7F040065, 0X7F040066, 0X7F040067, 0X7F040068, 
        0X7F040069, 0X7F04006B, 0X7F04006C, 0X7F04006D, 
        0X7F04006E, 0X7F040242, 0X7F040322, 0X7F040323, 
        0X7F040324, 0X7F0403B3, 0X7F0403B5, 0X7F0403B6, 
        0X7F0403B9, 0X7F040409, 0X7F040411, 0X7F040415};
		    
  /**
   * One element, so 0 is its only valid index.
   */
  public static int [] attrGroupSingle = { // 1 resource IDs
	  		   0X7F04002F};
		    
  /**
   * Two values, 0x7F0403E0 at index 0 and 0x7F040414 at index 1.
   */
  public static int [] attrGroupPair = { // 2 resource IDs
	  		   0X7F0403E0, 0X7F040414};
		    
  /**
   * Its 0x7F040149 to 0x7F04014F values are five of the seven in attrGroupOrderUnused; it skips
   * 0x7F04014B and 0x7F04014E.
   */
  public static int [] attrGroupCaption = { // 13 resource IDs
	  		   0X0101013F, 0X01010140, 0X7F04009E, 0X7F04009F, 
        0X7F0400A0, 0X7F0400A2, 0X7F0400A3, 0X7F0400A4, 
        0X7F040149, 0X7F04014A, 0X7F04014C, 0X7F04014D, 
        0X7F04014F};
		    
  /**
   * One 0x0101 value followed by the consecutive run 0x7F0400B2 to 0x7F0400B4.
   */
  public static int [] attrGroupCorner = { // 4 resource IDs
	  		   0X01010108, 0X7F0400B2, 0X7F0400B3, 0X7F0400B4};
		    
  /**
   * Contains both values of attrGroupAlias side by side, and 0x01010095 and 0x01010098 that also
   * open attrGroupLegacyUnused.
   */
  public static int [] attrGroupContainer = { // 42 resource IDs
	  		   0X01010034, 0X01010095, 0X01010098, 0X010100AB, 
        0X0101011F, 0X0101014F, 0X010101E5, 0X7F0400B8, 
        0X7F0400B9, 0X7F0400BD, 0X7F0400BE, 0X7F0400C1, 
        0X7F0400C2, 0X7F0400C3, 0X7F0400C5, 0X7F0400C6, 
        0X7F0400C7, 0X7F0400C8, 0X7F0400C9, 0X7F0400CA, 
        0X7F0400CB, 0X7F0400D0, 0X7F0400D1, 0X7F0400D2, 
        0X7F0400D4, 0X7F0400EC, 0X7F0400ED, 0X7F0400EE, 
        0X7F0400EF, 0X7F0400F0, 0X7F0400F1, 0X7F0400F2, 
        0X7F0401E0, 0X7F04024E, 0X7F04025C, 0X7F040261, 
        0X7F0403F2, 0X7F040409, 0X7F040411, 0X7F04041D, 
        0X7F0404B3, 0X7F0404C2};
		    
  /**
   * Its 0x7F040406 and 0x7F04042A are also the last two entries of attrGroupScheme.
   */
  public static int [] attrGroupRipple = { // 7 resource IDs
	  		   0X7F0400B7, 0X7F0400CC, 0X7F0400CD, 0X7F0400CE, 
        0X7F040406, 0X7F040429, 0X7F04042A};
		    
  /**
   * The run 0x7F040272 to 0x7F040275 skips 0x7F040273, which belongs to attrGroupExtra.
   */
  public static int [] attrGroupSlide = { // 3 resource IDs
	  		   0X7F040272, 0X7F040274, 0X7F040275};
		    
  /**
   * Its two values 0x7F0400E8 and 0x7F0400EB sit around 0x7F0400E9 in attrGroupLabel and
   * 0x7F0400EA in attrGroupInsetUnused.
   */
  public static int [] attrGroupFade = { // 2 resource IDs
	  		   0X7F0400E8, 0X7F0400EB};
		    
  /**
   * Its middle value, 0x7F040343, is the only value of attrGroupMarkerUnused.
   */
  public static int [] attrGroupLabel = { // 3 resource IDs
	  		   0X7F0400E9, 0X7F040343, 0X7F040407};
		    
  /**
   * Its 0x7F0404DE also occurs in attrGroupMain and attrGroupSetUnused; the run 0x7F0401EE to
   * 0x7F0401F5 is consecutive.
   */
  public static int [] attrGroupMenu = { // 24 resource IDs
	  		   0X7F0400F7, 0X7F0400F8, 0X7F0400F9, 0X7F040150, 
        0X7F0401EE, 0X7F0401EF, 0X7F0401F0, 0X7F0401F1, 
        0X7F0401F2, 0X7F0401F3, 0X7F0401F4, 0X7F0401F5, 
        0X7F0401FD, 0X7F04023D, 0X7F04035B, 0X7F0403FC, 
        0X7F0403FE, 0X7F04044F, 0X7F0404DE, 0X7F0404E0, 
        0X7F0404E1, 0X7F0404E8, 0X7F0404EB, 0X7F0404EE};
		    
  /**
   * Two consecutive values; 0x7F0402AF to 0x7F0402B1 just before them are in attrGroupChip.
   */
  public static int [] attrGroupTab = { // 2 resource IDs
	  		   0X7F0402B2, 0X7F0402B3};
		    
  /**
   * Its first value, 0x010101A5, is also the first value of attrGroupNav.
   */
  public static int [] attrGroupSearch = { // 5 resource IDs
	  		   0X010101A5, 0X0101031F, 0X01010647, 0X7F040030, 
        0X7F04029F};
		    
  /**
   * Three of its four values, 0x01010107, 0x7F04008B and 0x7F040095, also occur in
   * attrGroupHighlightUnused.
   */
  public static int [] attrGroupList = { // 4 resource IDs
	  		   0X01010107, 0X7F04008B, 0X7F040095, 0X7F040096};
		    
  /**
   * Differs from attrGroupSecondary by six values it has and the other lacks (0x7F0402C9,
   * 0x7F0402E0, 0x7F0403DB, 0x7F0403DC, 0x7F040506, 0x7F040526) and four it lacks (0x010101B5,
   * 0x010101B6, 0x7F04013A, 0x7F0401A6): 124 - 6 + 4 = 122.
   */
  public static int [] attrGroupCore = { // 124 resource IDs
	  		   0X010100C4, 0X010100D0, 0X010100DC, 0X010100F4, 
        0X010100F5, 0X010100F7, 0X010100F8, 0X010100F9, 
        0X010100FA, 0X0101011F, 0X01010120, 0X0101013F, 
        0X01010140, 0X0101031F, 0X01010320, 0X01010321, 
        0X01010322, 0X01010323, 0X01010324, 0X01010325, 
        0X01010326, 0X01010327, 0X01010328, 0X010103B5, 
        0X010103B6, 0X010103FA, 0X01010440, 0X7F040034, 
        0X7F040037, 0X7F040060, 0X7F040061, 0X7F040062, 
        0X7F0400B1, 0X7F04013E, 0X7F04013F, 0X7F0401B9, 
        0X7F04021E, 0X7F04021F, 0X7F040220, 0X7F040221, 
        0X7F040222, 0X7F040223, 0X7F040224, 0X7F040225, 
        0X7F040226, 0X7F040227, 0X7F040228, 0X7F040229, 
        0X7F04022A, 0X7F04022C, 0X7F04022D, 0X7F04022E, 
        0X7F04022F, 0X7F040230, 0X7F040244, 0X7F0402B7, 
        0X7F0402B8, 0X7F0402B9, 0X7F0402BA, 0X7F0402BB, 
        0X7F0402BC, 0X7F0402BD, 0X7F0402BE, 0X7F0402BF, 
        0X7F0402C0, 0X7F0402C1, 0X7F0402C2, 0X7F0402C3, 
        0X7F0402C4, 0X7F0402C5, 0X7F0402C6, 0X7F0402C7, 
        0X7F0402C8, 0X7F0402C9, 0X7F0402CA, 0X7F0402CB, 
        0X7F0402CC, 0X7F0402CD, 0X7F0402CE, 0X7F0402CF, 
        0X7F0402D0, 0X7F0402D1, 0X7F0402D2, 0X7F0402D3, 
        0X7F0402D4, 0X7F0402D5, 0X7F0402D6, 0X7F0402D7, 
        0X7F0402D8, 0X7F0402D9, 0X7F0402DA, 0X7F0402DB, 
        0X7F0402DC, 0X7F0402DD, 0X7F0402DE, 0X7F0402DF, 
        0X7F0402E0, 0X7F0402E1, 0X7F0402E2, 0X7F0402E3, 
        0X7F0402E4, 0X7F0402E6, 0X7F0402E7, 0X7F0402EB, 
        0X7F0402EC, 0X7F0402ED, 0X7F0402EE, 0X7F0402EF, 
        0X7F0402F0, 0X7F0402F1, 0X7F0402F5, 0X7F040303, 
        0X7F040396, 0X7F040397, 0X7F0403C2, 0X7F0403C9, 
        0X7F0403CE, 0X7F0403DB, 0X7F0403DC, 0X7F0403DD, 
        0X7F040506, 0X7F040508, 0X7F04050A, 0X7F040526};
		    
  /**
   * Shares most of the long 0x7F0402B7 to 0x7F0402F5 run with attrGroupCore, including 0x7F0402C9
   * and 0x7F0402E0, which attrGroupSecondary skips.
   */
  public static int [] attrGroupFull = { // 115 resource IDs
	  		   0X010100C4, 0X010100D5, 0X010100D6, 0X010100D7, 
        0X010100D8, 0X010100D9, 0X010100DC, 0X010100F4, 
        0X010100F5, 0X010100F6, 0X010100F7, 0X010100F8, 
        0X010100F9, 0X010100FA, 0X0101011F, 0X01010120, 
        0X0101013F, 0X01010140, 0X010103B3, 0X010103B4, 
        0X010103B5, 0X010103B6, 0X01010440, 0X0101053B, 
        0X0101053C, 0X7F040060, 0X7F040061, 0X7F040062, 
        0X7F0400B1, 0X7F0400E1, 0X7F0400E2, 0X7F0400E3, 
        0X7F0400E4, 0X7F0400E5, 0X7F04013B, 0X7F04013E, 
        0X7F04013F, 0X7F04021E, 0X7F04021F, 0X7F040220, 
        0X7F040221, 0X7F040222, 0X7F040223, 0X7F040224, 
        0X7F040225, 0X7F040226, 0X7F040227, 0X7F040228, 
        0X7F040229, 0X7F04022A, 0X7F04022C, 0X7F04022D, 
        0X7F04022E, 0X7F04022F, 0X7F040230, 0X7F040244, 
        0X7F0402AB, 0X7F0402B7, 0X7F0402B8, 0X7F0402B9, 
        0X7F0402BA, 0X7F0402BB, 0X7F0402BC, 0X7F0402BD, 
        0X7F0402BE, 0X7F0402BF, 0X7F0402C0, 0X7F0402C1, 
        0X7F0402C2, 0X7F0402C3, 0X7F0402C4, 0X7F0402C5, 
        0X7F0402C6, 0X7F0402C7, 0X7F0402C8, 0X7F0402C9, 
        0X7F0402CA, 0X7F0402CB, 0X7F0402CC, 0X7F0402CD, 
        0X7F0402CE, 0X7F0402CF, 0X7F0402D0, 0X7F0402D1, 
        0X7F0402D2, 0X7F0402D3, 0X7F0402D4, 0X7F0402D5, 
        0X7F0402D6, 0X7F0402D7, 0X7F0402D8, 0X7F0402D9, 
        0X7F0402DA, 0X7F0402DB, 0X7F0402DC, 0X7F0402DD, 
        0X7F0402DE, 0X7F0402DF, 0X7F0402E0, 0X7F0402E1, 
        0X7F0402E2, 0X7F0402E3, 0X7F0402E4, 0X7F0402E6, 
        0X7F0402E7, 0X7F0402EB, 0X7F0402EC, 0X7F0402ED, 
        0X7F0402EE, 0X7F0402EF, 0X7F0402F0, 0X7F0402F1, 
        0X7F0402F5, 0X7F0402FA, 0X7F040303};
		    
  /**
   * Two values far apart, 0x7F040141 and 0x7F0403CD, in ascending order.
   */
  public static int [] attrGroupToggle = { // 2 resource IDs
	  		   0X7F040141, 0X7F0403CD};
		    
  /**
   * Same leading values as attrGroupCore except that 0x010101B5 and 0x010101B6 are placed after
   * 0x01010140, so every later value sits at a different index than in attrGroupCore.
   */
  public static int [] attrGroupSecondary = { // 122 resource IDs
	  		   0X010100C4, 0X010100D0, 0X010100DC, 0X010100F4, 
        0X010100F5, 0X010100F7, 0X010100F8, 0X010100F9, 
        0X010100FA, 0X0101011F, 0X01010120, 0X0101013F, 
        0X01010140, 0X010101B5, 0X010101B6, 0X0101031F, 
        0X01010320, 0X01010321, 0X01010322, 0X01010323, 
        0X01010324, 0X01010325, 0X01010326, 0X01010327, 
        0X01010328, 0X010103B5, 0X010103B6, 0X010103FA, 
        0X01010440, 0X7F040034, 0X7F040037, 0X7F040060, 
        0X7F040061, 0X7F040062, 0X7F0400B1, 0X7F04013A, 
        0X7F04013E, 0X7F04013F, 0X7F0401A6, 0X7F0401B9, 
        0X7F04021E, 0X7F04021F, 0X7F040220, 0X7F040221, 
        0X7F040222, 0X7F040223, 0X7F040224, 0X7F040225, 
        0X7F040226, 0X7F040227, 0X7F040228, 0X7F040229, 
        0X7F04022A, 0X7F04022C, 0X7F04022D, 0X7F04022E, 
        0X7F04022F, 0X7F040230, 0X7F040244, 0X7F0402B7, 
        0X7F0402B8, 0X7F0402B9, 0X7F0402BA, 0X7F0402BB, 
        0X7F0402BC, 0X7F0402BD, 0X7F0402BE, 0X7F0402BF, 
        0X7F0402C0, 0X7F0402C1, 0X7F0402C2, 0X7F0402C3, 
        0X7F0402C4, 0X7F0402C5, 0X7F0402C6, 0X7F0402C7, 
        0X7F0402C8, 0X7F0402CA, 0X7F0402CB, 0X7F0402CC, 
        0X7F0402CD, 0X7F0402CE, 0X7F0402CF, 0X7F0402D0, 
        0X7F0402D1, 0X7F0402D2, 0X7F0402D3, 0X7F0402D4, 
        0X7F0402D5, 0X7F0402D6, 0X7F0402D7, 0X7F0402D8, 
        0X7F0402D9, 0X7F0402DA, 0X7F0402DB, 0X7F0402DC, 
        0X7F0402DD, 0X7F0402DE, 0X7F0402DF, 0X7F0402E1, 
        0X7F0402E2, 0X7F0402E3, 0X7F0402E4, 0X7F0402E6, 
        0X7F0402E7, 0X7F0402EB, 0X7F0402EC, 0X7F0402ED, 
        0X7F0402EE, 0X7F0402EF, 0X7F0402F0, 0X7F0402F1, 
        0X7F0402F5, 0X7F040303, 0X7F040396, 0X7F040397, 
        0X7F0403C2, 0X7F0403C9, 0X7F0403CE, 0X7F0403DD, 
        0X7F040508, 0X7F04050A};
		    
  /**
   * Two values, 0x7F04029E and 0x7F04044D, at indices 0 and 1.
   */
  public static int [] attrGroupBadge = { // 2 resource IDs
	  		   0X7F04029E, 0X7F04044D};
		    
  /**
   * Its 0x7F0402E5, 0x7F0402F3 and 0x7F0402F4 are exactly values that the long run in
   * attrGroupCore skips between 0x7F0402E4 and 0x7F0402F5.
   */
  public static int [] attrGroupChip = { // 7 resource IDs
	  		   0X010100B3, 0X7F0402AF, 0X7F0402B0, 0X7F0402B1, 
        0X7F0402E5, 0X7F0402F3, 0X7F0402F4};
		    
  /**
   * The run 0x7F040191 to 0x7F04019A skips 0x7F040197, which is in attrGroupMain.
   */
  public static int [] attrGroupFiller = { // 11 resource IDs
	  		   0X7F04003F, 0X7F040191, 0X7F040192, 0X7F040193, 
        0X7F040194, 0X7F040195, 0X7F040196, 0X7F040198, 
        0X7F040199, 0X7F04019A, 0X7F040362};
		    
  /**
   * Its 0x7F0401BE is the value missing from the 0x7F0401BA to 0x7F0401C2 run in attrGroupPanel.
   */
  public static int [] attrGroupDialog = { // 8 resource IDs
	  		   0X7F04003D, 0X7F04003E, 0X7F04005F, 0X7F0400FF, 
        0X7F0401BE, 0X7F040241, 0X7F040431, 0X7F0404C8};
		    
  /**
   * 0x010100C4 at index 0 is the single value of attrGroupSingleton; the rest are the consecutive
   * run 0x7F0401CD to 0x7F0401CF.
   */
  public static int [] attrGroupSwitch = { // 4 resource IDs
	  		   0X010100C4, 0X7F0401CD, 0X7F0401CE, 0X7F0401CF};
		    
  /**
   * Its 0x7F04024E and 0x7F04041D also occur in attrGroupContainer and attrGroupMain0.
   */
  public static int [] attrGroupRating = { // 7 resource IDs
	  		   0X7F0400F6, 0X7F0401D0, 0X7F0401F6, 0X7F0401F7, 
        0X7F04024E, 0X7F04041D, 0X7F040421};
		    
  /**
   * Its first value, 0x7F040063, is the only value of attrGroupSeekbarUnused.
   */
  public static int [] attrGroupProgress = { // 2 resource IDs
	  		   0X7F040063, 0X7F040064};
		    
  /**
   * Leads with 0x0101000E, as attrGroupScheme, attrGroupRoundUnused, attrGroupPositionUnused and
   * attrGroupOptionsUnused do, and holds both values of attrGroupAlias.
   */
  public static int [] attrGroupMain0 = { // 17 resource IDs
	  		   0X0101000E, 0X7F040057, 0X7F040058, 0X7F040072, 
        0X7F0401D0, 0X7F0401E0, 0X7F040205, 0X7F040206, 
        0X7F04024E, 0X7F04025A, 0X7F040359, 0X7F0403D8, 
        0X7F0403F2, 0X7F040409, 0X7F040411, 0X7F04041D, 
        0X7F040519};
		    
  /**
   * Equals attrGroupProgress[0] but is its own array, so changing one leaves the other unchanged.
   */
  public static int [] attrGroupSeekbarUnused = { // 1 resource IDs
	  		   0X7F040063};
		    
  /**
   * Two values, 0x7F040293 and 0x7F040309, in ascending order.
   */
  public static int [] attrGroupSlider = { // 2 resource IDs
	  		   0X7F040293, 0X7F040309};
		    
  /**
   * Seven consecutive values, 0x7F040233 to 0x7F040239, so the value at index i is 0x7F040233 + i.
   */
  public static int [] attrGroupSpinner = { // 7 resource IDs
	  		   0X7F040233, 0X7F040234, 0X7F040235, 0X7F040236, 
        0X7F040237, 0X7F040238, 0X7F040239};
		    
  /**
   * Five 0x0101 values first, then five 0x7F values, all ascending.
   */
  public static int [] attrGroupCheck = { // 10 resource IDs
	  		   0X01010532, 0X01010533, 0X0101053F, 0X0101056F, 
        0X01010570, 0X7F040231, 0X7F04023A, 0X7F04023B, 
        0X7F04023C, 0X7F04050F};
		    
  /**
   * Two 0x0101 values then 0x7F04023F, in ascending order.
   */
  public static int [] attrGroupRadio = { // 3 resource IDs
	  		   0X01010109, 0X01010200, 0X7F04023F};
		    
  /**
   * Equals attrGroupPopup with 0x010100D0 placed between its two values, so 0x010100D1 sits at
   * index 2 here but at index 1 there.
   */
  public static int [] attrGroupTooltip = { // 3 resource IDs
	  		   0X01010003, 0X010100D0, 0X010100D1};
		    
  /**
   * Lacks the middle value of attrGroupTooltip, so positions after index 0 are shifted by one
   * relative to it.
   */
  public static int [] attrGroupPopup = { // 2 resource IDs
	  		   0X01010003, 0X010100D1};
		    
  /**
   * All twelve values are 0x0101 values, ascending, with runs 0x010101A1 to 0x010101A4 and
   * 0x01010510 to 0x01010513.
   */
  public static int [] attrGroupDrawer = { // 12 resource IDs
	  		   0X0101019D, 0X0101019E, 0X010101A1, 0X010101A2, 
        0X010101A3, 0X010101A4, 0X01010201, 0X0101020B, 
        0X01010510, 0X01010511, 0X01010512, 0X01010513};
		    
  /**
   * Shares its first value, 0x010101A5, with attrGroupSearch.
   */
  public static int [] attrGroupNav = { // 2 resource IDs
	  		   0X010101A5, 0X01010514};
		    
  /**
   * Includes the consecutive run 0x7F04026A to 0x7F04026D; all entries are 0x7F values.
   */
  public static int [] attrGroupTitle = { // 14 resource IDs
	  		   0X7F040032, 0X7F04006F, 0X7F040085, 0X7F040151, 
        0X7F04018E, 0X7F04026A, 0X7F04026B, 0X7F04026C, 
        0X7F04026D, 0X7F0403B1, 0X7F0403F4, 0X7F0403F5, 
        0X7F0403F8, 0X7F040528};
		    
  /**
   * Every one of its seven values is also in attrGroupOverlay, and three of them are in
   * attrGroupHeader.
   */
  public static int [] attrGroupDivide = { // 7 resource IDs
	  		   0X7F040322, 0X7F040323, 0X7F040324, 0X7F0403B3, 
        0X7F0403B5, 0X7F0403B6, 0X7F0403B9};
		    
  /**
   * Differs from attrGroupSheet by three values it has (0x01010320, 0x01010321, 0x7F040506) and
   * five it lacks (0x7F04052A to 0x7F04052E): 19 - 3 + 5 = 21.
   */
  public static int [] attrGroupMargin = { // 19 resource IDs
	  		   0X0101031F, 0X01010320, 0X01010321, 0X01010322, 
        0X01010323, 0X01010324, 0X01010325, 0X01010326, 
        0X01010327, 0X01010328, 0X010103FA, 0X01010440, 
        0X7F040190, 0X7F040240, 0X7F040396, 0X7F040398, 
        0X7F040506, 0X7F040508, 0X7F04050A};
		    
  /**
   * Its first sixteen entries equal those of attrGroupGrid; the last five are 0x7F04052A to
   * 0x7F04052E here and 0x7F040529 to 0x7F04052D there, both 21 long.
   */
  public static int [] attrGroupSheet = { // 21 resource IDs
	  		   0X0101031F, 0X01010322, 0X01010323, 0X01010324, 
        0X01010325, 0X01010326, 0X01010327, 0X01010328, 
        0X010103FA, 0X01010440, 0X7F040190, 0X7F040240, 
        0X7F040396, 0X7F040398, 0X7F040508, 0X7F04050A, 
        0X7F04052A, 0X7F04052B, 0X7F04052C, 0X7F04052D, 
        0X7F04052E};
		    
  /**
   * Its 0x7F040190, 0x7F040240 and 0x7F040398 also occur in attrGroupMargin, attrGroupSheet and
   * attrGroupGrid.
   */
  public static int [] attrGroupWidget = { // 12 resource IDs
	  		   0X7F040190, 0X7F0401B9, 0X7F040240, 0X7F04029C, 
        0X7F040398, 0X7F0403C2, 0X7F0403C4, 0X7F0403C5, 
        0X7F0403C6, 0X7F0403C7, 0X7F04042B, 0X7F040508};
		    
  /**
   * Shares its first sixteen values with attrGroupSheet; the final run is shifted down by one,
   * starting at 0x7F040529.
   */
  public static int [] attrGroupGrid = { // 21 resource IDs
	  		   0X0101031F, 0X01010322, 0X01010323, 0X01010324, 
        0X01010325, 0X01010326, 0X01010327, 0X01010328, 
        0X010103FA, 0X01010440, 0X7F040190, 0X7F040240, 
        0X7F040396, 0X7F040398, 0X7F040508, 0X7F04050A, 
        0X7F040529, 0X7F04052A, 0X7F04052B, 0X7F04052C, 
        0X7F04052D};
		    
  /**
   * Starts with 0x7F040240 and 0x7F040398, both also in attrGroupWidget, attrGroupMargin and
   * attrGroupSheet.
   */
  public static int [] attrGroupFlow = { // 13 resource IDs
	  		   0X7F040240, 0X7F040398, 0X7F040399, 0X7F04039A, 
        0X7F0403A8, 0X7F0403AA, 0X7F0403AB, 0X7F04050C, 
        0X7F04050D, 0X7F04050E, 0X7F040523, 0X7F040524, 
        0X7F040525};
		    
  /**
   * Follows the 0x7F0402B7 to 0x7F0402E7 run of attrGroupCore but skips 0x7F0402D9, which
   * attrGroupHintUnused holds.
   */
  public static int [] attrGroupStack = { // 76 resource IDs
	  		   0X010100C4, 0X010100F4, 0X010100F5, 0X010100F7, 
        0X010100F8, 0X010100F9, 0X010100FA, 0X010103B5, 
        0X010103B6, 0X7F040060, 0X7F040061, 0X7F040062, 
        0X7F0400B1, 0X7F04013E, 0X7F04013F, 0X7F040244, 
        0X7F0402B7, 0X7F0402B8, 0X7F0402B9, 0X7F0402BA, 
        0X7F0402BB, 0X7F0402BC, 0X7F0402BD, 0X7F0402BE, 
        0X7F0402BF, 0X7F0402C0, 0X7F0402C1, 0X7F0402C2, 
        0X7F0402C3, 0X7F0402C4, 0X7F0402C5, 0X7F0402C6, 
        0X7F0402C7, 0X7F0402C8, 0X7F0402C9, 0X7F0402CA, 
        0X7F0402CB, 0X7F0402CC, 0X7F0402CD, 0X7F0402CE, 
        0X7F0402CF, 0X7F0402D0, 0X7F0402D1, 0X7F0402D2, 
        0X7F0402D3, 0X7F0402D4, 0X7F0402D5, 0X7F0402D6, 
        0X7F0402D7, 0X7F0402D8, 0X7F0402DA, 0X7F0402DB, 
        0X7F0402DC, 0X7F0402DD, 0X7F0402DE, 0X7F0402DF, 
        0X7F0402E0, 0X7F0402E1, 0X7F0402E2, 0X7F0402E3, 
        0X7F0402E4, 0X7F0402E6, 0X7F0402E7, 0X7F0402EB, 
        0X7F0402EC, 0X7F0402ED, 0X7F0402EE, 0X7F0402EF, 
        0X7F0402F0, 0X7F0402F1, 0X7F0402F5, 0X7F040303, 
        0X7F040358, 0X7F04035D, 0X7F040363, 0X7F040367};
		    
  /**
   * Its first value, 0x010100AF, is also the first of attrGroupSetUnused; 0x010100C4 sits at index
   * 1.
   */
  public static int [] attrGroupWrap = { // 9 resource IDs
	  		   0X010100AF, 0X010100C4, 0X01010126, 0X01010127, 
        0X01010128, 0X7F0401AB, 0X7F0401B3, 0X7F04035E, 
        0X7F04041C};
		    
  /**
   * Shares 0x010100B3 with attrGroupBasic and 0x010100F4 and 0x010100F5 with attrGroupCore; it has
   * no value in common with attrGroupCursorUnused, which holds only 0x7F values.
   */
  public static int [] attrGroupCursor = { // 4 resource IDs
	  		   0X010100B3, 0X010100F4, 0X010100F5, 0X01010181};
		    
  /**
   * Its 0x7F040273 is the value missing from the run in attrGroupSlide.
   */
  public static int [] attrGroupExtra = { // 2 resource IDs
	  		   0X7F04026F, 0X7F040273};
		    
  /**
   * Two consecutive 0x0101 values, 0x010102AC and 0x010102AD.
   */
  public static int [] attrGroupFlag = { // 2 resource IDs
	  		   0X010102AC, 0X010102AD};
		    
  /**
   * Four consecutive values, 0x7F040050 to 0x7F040053.
   */
  public static int [] attrGroupMarker = { // 4 resource IDs
	  		   0X7F040050, 0X7F040051, 0X7F040052, 0X7F040053};
		    
  /**
   * Six consecutive values, 0x7F040327 to 0x7F04032C, so index i holds 0x7F040327 + i.
   */
  public static int [] attrGroupRuler = { // 6 resource IDs
	  		   0X7F040327, 0X7F040328, 0X7F040329, 0X7F04032A, 
        0X7F04032B, 0X7F04032C};
		    
  /**
   * Its 0x01010220 also occurs in attrGroupStateUnused; the last four are the run 0x7F040424 to
   * 0x7F040427.
   */
  public static int [] attrGroupTheme = { // 6 resource IDs
	  		   0X01010220, 0X0101048C, 0X7F040424, 0X7F040425, 
        0X7F040426, 0X7F040427};
		    
  /**
   * Its entries at indices 1 to 4, 0x010101B7 to 0x010101BA, are the first four of attrGroupState;
   * it also holds both values of attrGroupAlias and all three of attrGroupCluster.
   */
  public static int [] attrGroupPalette = { // 22 resource IDs
	  		   0X010100D4, 0X010101B7, 0X010101B8, 0X010101B9, 
        0X010101BA, 0X010101E5, 0X7F040057, 0X7F040058, 
        0X7F04015A, 0X7F0401D0, 0X7F04025B, 0X7F04025D, 
        0X7F04025F, 0X7F040260, 0X7F040262, 0X7F040263, 
        0X7F0403F2, 0X7F040409, 0X7F040411, 0X7F040450, 
        0X7F040451, 0X7F0404ED};
		    
  /**
   * Its last two values match two entries of attrGroupRipple.
   */
  public static int [] attrGroupScheme = { // 4 resource IDs
	  		   0X0101000E, 0X7F0400B6, 0X7F040406, 0X7F04042A};
		    
  /**
   * Ends with the consecutive run 0x7F04053F to 0x7F040541.
   */
  public static int [] attrGroupVariant = { // 10 resource IDs
	  		   0X0101020D, 0X7F04019B, 0X7F04019C, 0X7F04019D, 
        0X7F04019E, 0X7F0403A5, 0X7F0403E2, 0X7F04053F, 
        0X7F040540, 0X7F040541};
		    
  /**
   * Opens with the same four values that attrGroupPalette holds at indices 1 to 4.
   */
  public static int [] attrGroupState = { // 10 resource IDs
	  		   0X010101B7, 0X010101B8, 0X010101B9, 0X010101BA, 
        0X7F040280, 0X7F04028C, 0X7F04028D, 0X7F040294, 
        0X7F040295, 0X7F040299};
		    
  /**
   * Holds both attrGroupAlias values and 0x7F040450 and 0x7F040451, which also close
   * attrGroupOrderUnused.
   */
  public static int [] attrGroupMode2 = { // 13 resource IDs
	  		   0X010101E5, 0X7F0400A1, 0X7F0400B8, 0X7F0400BA, 
        0X7F0400BB, 0X7F0400BC, 0X7F0400BD, 0X7F0403F2, 
        0X7F040409, 0X7F040411, 0X7F040447, 0X7F040450, 
        0X7F040451};
		    
  /**
   * Contains both values of attrGroupHighlight and three of the four in attrGroupList.
   */
  public static int [] attrGroupHighlightUnused = { // 11 resource IDs
	  		   0X01010107, 0X7F04008B, 0X7F04008D, 0X7F04008F, 
        0X7F040090, 0X7F040095, 0X7F0400B0, 0X7F0400BF, 
        0X7F0401E1, 0X7F0401E8, 0X7F04051C};
		    
  /**
   * Its second value, 0x7F04051C, is the only value of attrGroupFilterUnused.
   */
  public static int [] attrGroupHighlight = { // 2 resource IDs
	  		   0X7F040095, 0X7F04051C};
		    
  /**
   * In attrGroupOverlay, attrGroupContainer, attrGroupMain0, attrGroupPalette and attrGroupMode2
   * these two values sit next to each other in this same order.
   */
  public static int [] attrGroupAlias = { // 2 resource IDs
	  		   0X7F040409, 0X7F040411};
		    
  /**
   * Differs from attrGroupGapUnused only at index 0 (0x010104B6 here, 0x01010034 there); indices 1
   * and 2 match.
   */
  public static int [] attrGroupOffsetUnused = { // 3 resource IDs
	  		   0X010104B6, 0X0101057F, 0X7F040308};
		    
  /**
   * Same last two values as attrGroupOffsetUnused; its first value matches the first of
   * attrGroupFrame.
   */
  public static int [] attrGroupGapUnused = { // 3 resource IDs
	  		   0X01010034, 0X0101057F, 0X7F040308};
		    
  /**
   * Two values, 0x7F0400EA and 0x7F04029D, in ascending order.
   */
  public static int [] attrGroupInsetUnused = { // 2 resource IDs
	  		   0X7F0400EA, 0X7F04029D};
		    
  /**
   * Its 0x7F04039F is also in attrGroupHeader.
   */
  public static int [] attrGroupOutsetUnused = { // 5 resource IDs
	  		   0X7F04031C, 0X7F04031E, 0X7F04039F, 0X7F040459, 
        0X7F0404DF};
		    
  /**
   * Five of its six values also occur in attrGroupWeightUnused; only 0x010101E0 does not.
   */
  public static int [] attrGroupRoundUnused = { // 6 resource IDs
	  		   0X0101000E, 0X010100D0, 0X01010194, 0X010101DE, 
        0X010101DF, 0X010101E0};
		    
  /**
   * Thirteen 0x0101 values come before ten 0x7F values, all ascending.
   */
  public static int [] attrGroupWeightUnused = { // 23 resource IDs
	  		   0X01010002, 0X0101000E, 0X010100D0, 0X01010106, 
        0X01010194, 0X010101DE, 0X010101DF, 0X010101E1, 
        0X010101E2, 0X010101E3, 0X010101E4, 0X010101E5, 
        0X0101026F, 0X7F04000F, 0X7F040023, 0X7F040025, 
        0X7F040031, 0X7F040142, 0X7F040262, 0X7F040263, 
        0X7F0403A7, 0X7F040417, 0X7F0404F5};
		    
  /**
   * Holds the run 0x0101012C to 0x01010131 after 0x010100AE, which attrGroupExtended also holds.
   */
  public static int [] attrGroupRatioUnused = { // 9 resource IDs
	  		   0X010100AE, 0X0101012C, 0X0101012D, 0X0101012E, 
        0X0101012F, 0X01010130, 0X01010131, 0X7F0403D7, 
        0X7F040452};
		    
  /**
   * Six consecutive values, 0x7F040368 to 0x7F04036D, directly after 0x7F040367, the last value of
   * attrGroupStack.
   */
  public static int [] attrGroupPrimaryUnused = { // 6 resource IDs
	  		   0X7F040368, 0X7F040369, 0X7F04036A, 0X7F04036B, 
        0X7F04036C, 0X7F04036D};
		    
  /**
   * Nine of its ten values also occur in attrGroupCore; only 0x7F040395 does not.
   */
  public static int [] attrGroupSwatchUnused = { // 10 resource IDs
	  		   0X7F040034, 0X7F040037, 0X7F0401B9, 0X7F040395, 
        0X7F040397, 0X7F0403C2, 0X7F0403DB, 0X7F0403DC, 
        0X7F0403DD, 0X7F040508};
		    
  /**
   * Its two values fall between entries of attrGroupFlow: 0x7F0403A9 between 0x7F0403A8 and
   * 0x7F0403AA, 0x7F0403AC after 0x7F0403AB.
   */
  public static int [] attrGroupBannerUnused = { // 2 resource IDs
	  		   0X7F0403A9, 0X7F0403AC};
		    
  /**
   * Its 0x7F0402AB also occurs in attrGroupFull, and 0x7F040396 in attrGroupCore.
   */
  public static int [] attrGroupHolderUnused = { // 6 resource IDs
	  		   0X7F04003B, 0X7F04018F, 0X7F0402AB, 0X7F04036E, 
        0X7F040396, 0X7F04041E};
		    
  /**
   * Its 0x7F0402AC also occurs in attrGroupOptions.
   */
  public static int [] attrGroupTrackUnused = { // 2 resource IDs
	  		   0X7F04019F, 0X7F0402AC};
		    
  /**
   * Three consecutive values; the run continues downward through 0x7F040482 in
   * attrGroupPointerUnused and 0x7F040481 in attrGroupAccentUnused.
   */
  public static int [] attrGroupThumbUnused = { // 3 resource IDs
	  		   0X7F040483, 0X7F040484, 0X7F040485};
		    
  /**
   * Begins with 0x010100B3, like attrGroupBasic, and holds both attrGroupAlias values next to each
   * other.
   */
  public static int [] attrGroupKnobUnused = { // 35 resource IDs
	  		   0X010100B3, 0X010100D4, 0X010100DD, 0X0101011F, 
        0X7F040075, 0X7F0401B1, 0X7F0401B2, 0X7F0401C4, 
        0X7F0401D0, 0X7F040247, 0X7F04027F, 0X7F040281, 
        0X7F040283, 0X7F040284, 0X7F040285, 0X7F040286, 
        0X7F04028B, 0X7F04028C, 0X7F04028D, 0X7F04028E, 
        0X7F04028F, 0X7F040290, 0X7F040291, 0X7F040292, 
        0X7F040296, 0X7F040299, 0X7F04029A, 0X7F04035F, 
        0X7F040409, 0X7F040411, 0X7F040453, 0X7F040454, 
        0X7F040455, 0X7F040456, 0X7F0404F6};
		    
  /**
   * Two values, 0x7F0400E7 and 0x7F040482, in ascending order.
   */
  public static int [] attrGroupPointerUnused = { // 2 resource IDs
	  		   0X7F0400E7, 0X7F040482};
		    
  /**
   * Contains the runs 0x7F040435 to 0x7F040439 and 0x7F0404F7 to 0x7F0404F9.
   */
  public static int [] attrGroupCursorUnused = { // 19 resource IDs
	  		   0X7F040040, 0X7F0401B6, 0X7F0401B7, 0X7F0401B8, 
        0X7F040307, 0X7F040354, 0X7F04035C, 0X7F04039B, 
        0X7F0403A3, 0X7F0403AE, 0X7F0403F3, 0X7F040435, 
        0X7F040436, 0X7F040437, 0X7F040438, 0X7F040439, 
        0X7F0404F7, 0X7F0404F8, 0X7F0404F9};
		    
  /**
   * Its 0x01010176 also occurs in attrGroupDirectionUnused.
   */
  public static int [] attrGroupFlagUnused = { // 3 resource IDs
	  		   0X01010176, 0X010102C9, 0X7F0403B0};
		    
  /**
   * Its one value, 0x7F040444, sits just below 0x7F040445, the first value of attrGroupIcon.
   */
  public static int [] attrGroupExtraUnused = { // 1 resource IDs
	  		   0X7F040444};
		    
  /**
   * All five of its values also occur in attrGroupCore.
   */
  public static int [] attrGroupHintUnused = { // 5 resource IDs
	  		   0X010100DC, 0X0101031F, 0X7F0402D9, 0X7F040396, 
        0X7F040526};
		    
  /**
   * Same value as attrGroupLabel[1], held in a separate array.
   */
  public static int [] attrGroupMarkerUnused = { // 1 resource IDs
	  		   0X7F040343};
		    
  /**
   * Two values, 0x7F040365 and 0x7F04051E, in ascending order.
   */
  public static int [] attrGroupRulerUnused = { // 2 resource IDs
	  		   0X7F040365, 0X7F04051E};
		    
  /**
   * Its two values interleave with other arrays: 0x7F0403B2, then 0x7F0403B3, 0x7F0403B5 and
   * 0x7F0403B6 in attrGroupHeader, with 0x7F0403B4 and 0x7F0403B7 in attrGroupTextAlt, then
   * 0x7F0403B8.
   */
  public static int [] attrGroupThemeUnused = { // 2 resource IDs
	  		   0X7F0403B2, 0X7F0403B8};
		    
  /**
   * Starts with 0x010100C4; the values 0x7F040207 to 0x7F04020B are consecutive.
   */
  public static int [] attrGroupPaletteUnused = { // 12 resource IDs
	  		   0X010100C4, 0X010100EB, 0X010100F1, 0X7F040207, 
        0X7F040208, 0X7F040209, 0X7F04020A, 0X7F04020B, 
        0X7F0402AD, 0X7F0403F1, 0X7F040430, 0X7F04043B};
		    
  /**
   * One element, 0x7F040278, at index 0.
   */
  public static int [] attrGroupSchemeUnused = { // 1 resource IDs
	  		   0X7F040278};
		    
  /**
   * Its one value, 0x7F04006A, is the value missing between 0x7F040069 and 0x7F04006B in
   * attrGroupOverlay.
   */
  public static int [] attrGroupVariantUnused = { // 1 resource IDs
	  		   0X7F04006A};
		    
  /**
   * Seven 0x0101 values, starting with 0x01010034, come before twenty 0x7F values.
   */
  public static int [] attrGroupStateUnused = { // 27 resource IDs
	  		   0X01010034, 0X010100DA, 0X0101011F, 0X0101014F, 
        0X01010150, 0X01010220, 0X01010264, 0X7F040035, 
        0X7F040036, 0X7F040042, 0X7F0400EC, 0X7F040138, 
        0X7F0401A1, 0X7F040243, 0X7F040247, 0X7F04024F, 
        0X7F040264, 0X7F0402AA, 0X7F0403DE, 0X7F0403DF, 
        0X7F0403FF, 0X7F040400, 0X7F040401, 0X7F040457, 
        0X7F040460, 0X7F04051B, 0X7F040527};
		    
  /**
   * The run 0x7F040155 to 0x7F040160 skips 0x7F04015A and 0x7F04015B; 0x7F04015A is in
   * attrGroupPalette.
   */
  public static int [] attrGroupModeUnused = { // 10 resource IDs
	  		   0X7F040155, 0X7F040156, 0X7F040157, 0X7F040158, 
        0X7F040159, 0X7F04015C, 0X7F04015D, 0X7F04015E, 
        0X7F04015F, 0X7F040160};
		    
  /**
   * Holds the full run 0x7F040149 to 0x7F04014F, five of which are in attrGroupCaption, followed
   * by the attrGroupAlias pair.
   */
  public static int [] attrGroupOrderUnused = { // 11 resource IDs
	  		   0X7F040149, 0X7F04014A, 0X7F04014B, 0X7F04014C, 
        0X7F04014D, 0X7F04014E, 0X7F04014F, 0X7F040409, 
        0X7F040411, 0X7F040450, 0X7F040451};
		    
  /**
   * Its 0x7F0404FB also occurs in attrGroupDivider.
   */
  public static int [] attrGroupPositionUnused = { // 23 resource IDs
	  		   0X0101000E, 0X01010024, 0X01010146, 0X010102DE, 
        0X010102DF, 0X7F040245, 0X7F040246, 0X7F0402A0, 
        0X7F0402A1, 0X7F040366, 0X7F0404C9, 0X7F0404CA, 
        0X7F0404CE, 0X7F0404CF, 0X7F0404D0, 0X7F0404D4, 
        0X7F0404D5, 0X7F0404D6, 0X7F0404DA, 0X7F0404FB, 
        0X7F0404FC, 0X7F0404FD, 0X7F040502};
		    
  /**
   * Three consecutive values, 0x7F04042D to 0x7F04042F.
   */
  public static int [] attrGroupAnchorUnused = { // 3 resource IDs
	  		   0X7F04042D, 0X7F04042E, 0X7F04042F};
		    
  /**
   * Holds the attrGroupAlias pair as its last two entries.
   */
  public static int [] attrGroupPivotUnused = { // 10 resource IDs
	  		   0X0101011F, 0X7F040024, 0X7F040038, 0X7F040054, 
        0X7F040057, 0X7F040058, 0X7F0401D0, 0X7F040355, 
        0X7F040409, 0X7F040411};
		    
  /**
   * Its last value, 0x7F0403D1, also occurs in attrGroupMain and attrGroupSetUnused.
   */
  public static int [] attrGroupDirectionUnused = { // 5 resource IDs
	  		   0X010100B2, 0X01010176, 0X0101017B, 0X01010262, 
        0X7F0403D1};
		    
  /**
   * Its 0x7F040140 is also the first value of attrGroupSet.
   */
  public static int [] attrGroupSpanUnused = { // 2 resource IDs
	  		   0X010100D0, 0X7F040140};
		    
  /**
   * Same values and order as attrGroupSize, but a separate array object.
   */
  public static int [] attrGroupAlphaUnused = { // 6 resource IDs
	  		   0X0101011C, 0X01010194, 0X01010195, 0X01010196, 
        0X0101030C, 0X0101030D};
		    
  /**
   * Same single value as attrGroupPadding[1] and attrGroupBorder[0].
   */
  public static int [] attrGroupDepthUnused = { // 1 resource IDs
	  		   0X01010199};
		    
  /**
   * One element, 0x7F0401A3, at index 0.
   */
  public static int [] attrGroupGlowUnused = { // 1 resource IDs
	  		   0X7F0401A3};
		    
  /**
   * Its 0x01010142 is the first value of attrGroupShadow.
   */
  public static int [] attrGroupBlendUnused = { // 14 resource IDs
	  		   0X01010124, 0X01010125, 0X01010142, 0X7F04041F, 
        0X7F040434, 0X7F040461, 0X7F040462, 0X7F040464, 
        0X7F0404D1, 0X7F0404D2, 0X7F0404D3, 0X7F0404FA, 
        0X7F040504, 0X7F040505};
		    
  /**
   * Same value as attrGroupHighlight[1], held in its own array.
   */
  public static int [] attrGroupFilterUnused = { // 1 resource IDs
	  		   0X7F04051C};
		    
  /**
   * Three 0x0101 values; 0x010100F2 is shared with attrGroupStyle and attrGroupTriple.
   */
  public static int [] attrGroupStepUnused = { // 3 resource IDs
	  		   0X01010002, 0X010100F2, 0X0101014F};
		    
  /**
   * Covers 0x7F040465 to 0x7F040481 but skips 0x7F04047B and 0x7F04047E: 22 values through
   * 0x7F04047A, plus 2, plus 3 gives 27.
   */
  public static int [] attrGroupAccentUnused = { // 27 resource IDs
	  		   0X7F040465, 0X7F040466, 0X7F040467, 0X7F040468, 
        0X7F040469, 0X7F04046A, 0X7F04046B, 0X7F04046C, 
        0X7F04046D, 0X7F04046E, 0X7F04046F, 0X7F040470, 
        0X7F040471, 0X7F040472, 0X7F040473, 0X7F040474, 
        0X7F040475, 0X7F040476, 0X7F040477, 0X7F040478, 
        0X7F040479, 0X7F04047A, 0X7F04047C, 0X7F04047D, 
        0X7F04047F, 0X7F040480, 0X7F040481};
		    
  /**
   * Its last four values all occur in attrGroupPanel.
   */
  public static int [] attrGroupLegacyUnused = { // 16 resource IDs
	  		   0X01010095, 0X01010096, 0X01010097, 0X01010098, 
        0X0101009A, 0X0101009B, 0X01010161, 0X01010162, 
        0X01010163, 0X01010164, 0X010103AC, 0X01010585, 
        0X7F040232, 0X7F04023B, 0X7F040486, 0X7F0404BD};
		    
  /**
   * One element, 0x7F0404B8, at index 0.
   */
  public static int [] attrGroupExtensionUnused = { // 1 resource IDs
	  		   0X7F0404B8};
		    
  /**
   * Leads with 0x0101000E and contains the attrGroupAlias pair next to each other.
   */
  public static int [] attrGroupOptionsUnused = { // 72 resource IDs
	  		   0X0101000E, 0X0101009A, 0X0101011F, 0X0101013F, 
        0X01010150, 0X01010157, 0X0101015A, 0X7F04007A, 
        0X7F04007B, 0X7F04007C, 0X7F04007D, 0X7F04007E, 
        0X7F04007F, 0X7F040080, 0X7F040081, 0X7F040082, 
        0X7F040083, 0X7F040084, 0X7F040161, 0X7F040162, 
        0X7F040163, 0X7F040164, 0X7F040165, 0X7F040166, 
        0X7F0401D6, 0X7F0401D7, 0X7F0401D8, 0X7F0401D9, 
        0X7F0401DA, 0X7F0401DB, 0X7F0401DC, 0X7F0401DD, 
        0X7F0401E2, 0X7F0401E3, 0X7F0401E4, 0X7F0401E5, 
        0X7F0401E6, 0X7F0401E7, 0X7F0401E9, 0X7F0401EA, 
        0X7F0401ED, 0X7F040249, 0X7F04024A, 0X7F04024B, 
        0X7F04024C, 0X7F040252, 0X7F040253, 0X7F040254, 
        0X7F040255, 0X7F0403BD, 0X7F0403BE, 0X7F0403BF, 
        0X7F0403C0, 0X7F0403C1, 0X7F0403CA, 0X7F0403CB, 
        0X7F0403CC, 0X7F0403D4, 0X7F0403D5, 0X7F0403D6, 
        0X7F040409, 0X7F040411, 0X7F04043D, 0X7F04043E, 
        0X7F04043F, 0X7F040440, 0X7F040441, 0X7F040442, 
        0X7F040443, 0X7F04045D, 0X7F04045E, 0X7F04045F};
		    
  /**
   * Starts with 0x01010034, then the two consecutive values 0x7F0401DE and 0x7F0401DF.
   */
  public static int [] attrGroupOptionUnused = { // 3 resource IDs
	  		   0X01010034, 0X7F0401DE, 0X7F0401DF};
		    
  /**
   * Contains the run 0x7F040143 to 0x7F040148 and also 0x7F04031B, 0x7F0403D1, 0x7F040458 and
   * 0x7F0404DE, all of which are in attrGroupMain.
   */
  public static int [] attrGroupSetUnused = { // 30 resource IDs
	  		   0X010100AF, 0X01010140, 0X7F04008C, 0X7F0400F4, 
        0X7F0400F5, 0X7F040143, 0X7F040144, 0X7F040145, 
        0X7F040146, 0X7F040147, 0X7F040148, 0X7F04031B, 
        0X7F04031D, 0X7F040356, 0X7F04035F, 0X7F04039D, 
        0X7F04039E, 0X7F0403D1, 0X7F040458, 0X7F04045A, 
        0X7F04045B, 0X7F0404DE, 0X7F0404E2, 0X7F0404E3, 
        0X7F0404E4, 0X7F0404E5, 0X7F0404E6, 0X7F0404E7, 
        0X7F0404E9, 0X7F0404EA};
		    
  /**
   * Seven 0x0101 values followed by 0x7F040057 at the last index.
   */
  public static int [] attrGroupLegacy = { // 8 resource IDs
	  		   0X01010034, 0X01010098, 0X010100D5, 0X010100F6, 
        0X0101013F, 0X01010140, 0X0101014F, 0X7F040057};
		    
  /**
   * Every value also occurs in attrGroupMargin and in attrGroupCore.
   */
  public static int [] attrGroupExtension = { // 12 resource IDs
	  		   0X01010320, 0X01010321, 0X01010322, 0X01010323, 
        0X01010324, 0X01010325, 0X01010326, 0X01010327, 
        0X01010328, 0X010103FA, 0X01010440, 0X7F040506};
		    
  /**
   * Starts with 0x010100D0; its 0x7F0402AC also occurs in attrGroupTrackUnused.
   */
  public static int [] attrGroupOptions = { // 11 resource IDs
	  		   0X010100D0, 0X7F040048, 0X7F04013C, 0X7F04013D, 
        0X7F0401C8, 0X7F0402AC, 0X7F040393, 0X7F0403C2, 
        0X7F04043C, 0X7F040507, 0X7F040509};
		    
  /**
   * 0x7F040140 at index 0, then the consecutive run 0x7F0403EB to 0x7F0403EE.
   */
  public static int [] attrGroupSet = { // 5 resource IDs
	  		   0X7F040140, 0X7F0403EB, 0X7F0403EC, 0X7F0403ED, 
        0X7F0403EE};
		    
  /**
   * Its 0x7F0403B4 and 0x7F0403B7 fall between values held by attrGroupHeader.
   */
  public static int [] attrGroupTextAlt = { // 5 resource IDs
	  		   0X01010000, 0X010100DA, 0X7F0403B4, 0X7F0403B7, 
        0X7F0404C7};
		    
  /**
   * All three values also occur, in the same order, in attrGroupPalette.
   */
  public static int [] attrGroupCluster = { // 3 resource IDs
	  		   0X010100D4, 0X7F040057, 0X7F040058};
		    
  /**
   * Its value, 0x010100C4, is the first entry of attrGroupCore, attrGroupFull, attrGroupSecondary,
   * attrGroupStack, attrGroupSwitch and attrGroupPaletteUnused.
   */
  public static int [] attrGroupSingleton = { // 1 resource IDs
	  		   0X010100C4};
		    
  /**
   * Its first value also leads attrGroupTooltip and attrGroupOptions; 0x010100F2 and 0x010100F3
   * are consecutive.
   */
  public static int [] attrGroupTriple = { // 3 resource IDs
	  		   0X010100D0, 0X010100F2, 0X010100F3};
		    
  /**
   * Six consecutive values, 0x7F04052F to 0x7F040534, just above 0x7F04052E, the last value of
   * attrGroupSheet.
   */
  public static int [] attrGroupSextet = { // 6 resource IDs
	  		   0X7F04052F, 0X7F040530, 0X7F040531, 0X7F040532, 
        0X7F040533, 0X7F040534};

  }
