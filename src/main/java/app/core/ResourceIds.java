/*
 * Provides fixed lookup data and no logic. Arrays named attrIdsN each hold one ordered set of
 * attribute id values. Fields named attrIdsNIndexM each hold M, a position inside the array
 * attrIdsN, so a reader can get one entry as attrIdsN[attrIdsNIndexM]. A closing group of fields
 * copies drawable and color constants into plain int fields. All values are set when the class is
 * initialized. Every field and array is public and none is final, so any code can replace a value,
 * and every later reader sees the change.
 */
package app.core;

/**
 * Attribute id sets and the positions of single attributes within those sets.
 */
public abstract class ResourceIds {
    /**
     * Each index field holds the number that ends its own name, and it only has meaning against
     * the array whose number follows "attrIds". Here attrIds26[28] is 2130968787. The fields are
     * static but not final, so Java does not treat them as compile-time constants. A reader loads
     * the current value on each access, and an assignment anywhere moves the position for every
     * reader after it.
     */
    public static int attrIds26Index28 = 28;
    /**
     * attrIds45 has 17 entries, so its valid positions run 0 to 16; attrIds45[6] is 2130968980.
     */
    public static int attrIds45Index6 = 6;
    /**
     * attrIds68 has 21 entries, so its valid positions run 0 to 20; attrIds68[13] is 2130969058.
     */
    public static int attrIds68Index13 = 13;
    /**
     * attrIds79 has three entries, so position 2 is its last, and attrIds79[2] is 2130969658.
     */
    public static int attrIds79Index2 = 2;
    /**
     * attrIds118[7] is 16843106. The highest named position for this 16-entry set is 14.
     */
    public static int attrIds118Index7 = 7;
    /**
     * attrIds120[43] is 2130969049. Positions in this 65-entry set run from 0 to 64.
     */
    public static int attrIds120Index43 = 43;
    public static int attrIds26Index29 = 29;
    public static int attrIds45Index7 = 7;
    public static int attrIds68Index14 = 14;
    /**
     * This field has no initializer, so Java gives the static int its default of 0, the first
     * position; attrIds108[0] is 16843039. Every ...Index0 field in this class gets its value the
     * same way, so giving any of them an initializer other than 0 would point it at a different
     * entry.
     */
    public static int attrIds108Index0;
    public static int attrIds118Index8 = 8;
    public static int attrIds120Index44 = 44;
    /**
     * attrIds26[30] is 2130968789, where the values in this set step past 2130968768 to a run
     * starting at 2130968784.
     */
    public static int attrIds26Index30 = 30;
    public static int attrIds45Index8 = 8;
    public static int attrIds68Index15 = 15;
    /**
     * attrIds108[1] is 2130968613. The whole set has eight entries, and positions 0 to 7 each have
     * a named field.
     */
    public static int attrIds108Index1 = 1;
    public static int attrIds118Index9 = 9;
    public static int attrIds120Index45 = 45;
    /**
     * attrIds22 holds a single entry, 2130969105, so 0 is its only valid position. Any other value
     * read against it would throw ArrayIndexOutOfBoundsException.
     */
    public static int attrIds22Index0;
    public static int attrIds26Index31 = 31;
    public static int attrIds45Index9 = 9;
    public static int attrIds68Index16 = 16;
    public static int attrIds108Index2 = 2;
    /**
     * attrIds118[10] is 16843692, the last of the smaller values in that set before 16844165 at
     * position 11.
     */
    public static int attrIds118Index10 = 10;
    public static int attrIds120Index46 = 46;
    public static int attrIds26Index32 = 32;
    public static int attrIds45Index10 = 10;
    /**
     * The named positions for attrIds68 run 0 to 16 and then jump to 19 and 20. attrIds68[19] is
     * 2130969537.
     */
    public static int attrIds68Index19 = 19;
    public static int attrIds108Index3 = 3;
    /**
     * attrIds118[12] is 2130969014, the first entry in that set above 2130968000.
     */
    public static int attrIds118Index12 = 12;
    public static int attrIds120Index47 = 47;
    /**
     * attrIds23 has 18 entries; this default-0 position reads its first entry, 16843039.
     */
    public static int attrIds23Index0;
    public static int attrIds26Index33 = 33;
    public static int attrIds45Index11 = 11;
    /**
     * Position 20 is the last of attrIds68's 21 entries, so attrIds68[20] is 2130969538. A value
     * of 21 would throw on access.
     */
    public static int attrIds68Index20 = 20;
    public static int attrIds108Index4 = 4;
    /**
     * attrIds118[14] is 2130969593.
     */
    public static int attrIds118Index14 = 14;
    public static int attrIds120Index48 = 48;
    public static int attrIds23Index1 = 1;
    public static int attrIds26Index34 = 34;
    public static int attrIds45Index12 = 12;
    public static int attrIds108Index5 = 5;
    /**
     * attrIds120[49] is 2130969382.
     */
    public static int attrIds120Index49 = 49;
    public static int attrIds23Index2 = 2;
    public static int attrIds26Index35 = 35;
    /**
     * attrIds45[15] is 2130969489. The same id sits at position 39 in attrIds26
     * (attrIds26Index39), so a position can't be moved from one set to another; each works only
     * with the set named in its field.
     */
    public static int attrIds45Index15 = 15;
    /**
     * attrIds69 has three entries; position 0 reads 2130968740.
     */
    public static int attrIds69Index0;
    public static int attrIds108Index6 = 6;
    /**
     * attrIds119 holds only 2130969625, so this default-0 field is the only usable position in it.
     */
    public static int attrIds119Index0;
    public static int attrIds120Index50 = 50;
    public static int attrIds23Index3 = 3;
    public static int attrIds26Index36 = 36;
    /**
     * attrIds45[16] is 2130969704, the last of its 17 entries.
     */
    public static int attrIds45Index16 = 16;
    public static int attrIds69Index1 = 1;
    public static int attrIds108Index7 = 7;
    public static int attrIds120Index51 = 51;
    public static int attrIds23Index4 = 4;
    public static int attrIds26Index37 = 37;
    public static int attrIds69Index2 = 2;
    /**
     * This default-0 position reads 16842766 from attrIds120, the first of five smaller values
     * that open that set.
     */
    public static int attrIds120Index0;
    public static int attrIds120Index52 = 52;
    public static int attrIds23Index5 = 5;
    /**
     * attrIds26[39] is 2130969489, the same id that attrIds45Index15 finds at position 15 of
     * attrIds45.
     */
    public static int attrIds26Index39 = 39;
    public static int attrIds46Index0;
    public static int attrIds120Index1 = 1;
    public static int attrIds120Index53 = 53;
    public static int attrIds23Index6 = 6;
    public static int attrIds26Index40 = 40;
    /**
     * Named positions for attrIds70 start at 1, not 0, and run 1 to 4 and then 6 to 9;
     * attrIds70[1] is 2130968882.
     */
    public static int attrIds70Index1 = 1;
    public static int attrIds89Index0;
    public static int attrIds120Index2 = 2;
    public static int attrIds120Index54 = 54;
    public static int attrIds23Index7 = 7;
    public static int attrIds26Index41 = 41;
    public static int attrIds47Index0;
    public static int attrIds70Index2 = 2;
    public static int attrIds89Index1 = 1;
    public static int attrIds120Index3 = 3;
    /**
     * attrIds120[57] is 2130969522, the first of five consecutive ids that fill positions 57 to
     * 61.
     */
    public static int attrIds120Index57 = 57;
    public static int attrIds23Index8 = 8;
    public static int attrIds47Index1 = 1;
    public static int attrIds70Index3 = 3;
    public static int attrIds89Index2 = 2;
    public static int attrIds120Index4 = 4;
    public static int attrIds120Index58 = 58;
    public static int attrIds23Index9 = 9;
    public static int attrIds27Index0;
    public static int attrIds70Index4 = 4;
    public static int attrIds89Index3 = 3;
    public static int attrIds120Index5 = 5;
    public static int attrIds120Index59 = 59;
    public static int attrIds23Index10 = 10;
    public static int attrIds27Index1 = 1;
    public static int attrIds70Index6 = 6;
    public static int attrIds89Index4 = 4;
    /**
     * attrIds120[6] is 2130968690. Positions 5 through 15 hold eleven consecutive ids, 2130968689
     * to 2130968699.
     */
    public static int attrIds120Index6 = 6;
    public static int attrIds120Index60 = 60;
    public static int attrIds23Index11 = 11;
    public static int attrIds27Index2 = 2;
    public static int attrIds70Index7 = 7;
    public static int attrIds89Index5 = 5;
    public static int attrIds120Index7 = 7;
    public static int attrIds120Index61 = 61;
    public static int attrIds23Index12 = 12;
    public static int attrIds27Index3 = 3;
    /**
     * attrIds50 has three entries; position 0 reads 16843017.
     */
    public static int attrIds50Index0;
    public static int attrIds70Index8 = 8;
    public static int attrIds89Index6 = 6;
    public static int attrIds120Index8 = 8;
    public static int attrIds120Index62 = 62;
    public static int attrIds23Index13 = 13;
    public static int attrIds27Index4 = 4;
    public static int attrIds50Index1 = 1;
    public static int attrIds70Index9 = 9;
    public static int attrIds89Index7 = 7;
    public static int attrIds117Index0;
    public static int attrIds120Index9 = 9;
    public static int attrIds120Index63 = 63;
    public static int attrIds23Index14 = 14;
    public static int attrIds27Index5 = 5;
    public static int attrIds50Index2 = 2;
    public static int attrIds89Index8 = 8;
    public static int attrIds117Index1 = 1;
    public static int attrIds120Index10 = 10;
    /**
     * Position 64 is the last of attrIds120's 65 entries, so attrIds120[64] is 2130969548. No
     * index field in this class is larger than 64.
     */
    public static int attrIds120Index64 = 64;
    public static int attrIds23Index15 = 15;
    public static int attrIds27Index6 = 6;
    public static int attrIds71Index0;
    public static int attrIds89Index9 = 9;
    public static int attrIds117Index2 = 2;
    public static int attrIds120Index11 = 11;
    public static int attrIds23Index16 = 16;
    public static int attrIds71Index1 = 1;
    /**
     * attrIds89[10] is 2130969279, the last of its 11 entries.
     */
    public static int attrIds89Index10 = 10;
    public static int attrIds117Index3 = 3;
    public static int attrIds120Index12 = 12;
    /**
     * attrIds121 has three entries; this default-0 position reads 16842804.
     */
    public static int attrIds121Index0;
    public static int attrIds71Index2 = 2;
    public static int attrIds117Index4 = 4;
    public static int attrIds120Index13 = 13;
    public static int attrIds121Index1 = 1;
    public static int attrIds29Index0;
    public static int attrIds71Index3 = 3;
    public static int attrIds117Index5 = 5;
    public static int attrIds120Index14 = 14;
    public static int attrIds121Index2 = 2;
    public static int attrIds29Index1 = 1;
    public static int attrIds71Index4 = 4;
    public static int attrIds117Index6 = 6;
    public static int attrIds120Index15 = 15;
    /**
     * attrIds26 is read from position 0 here, giving 16842804. That same value also opens
     * attrIds17, attrIds77 and attrIds121.
     */
    public static int attrIds26Index0;
    public static int attrIds71Index5 = 5;
    public static int attrIds117Index7 = 7;
    public static int attrIds120Index16 = 16;
    public static int attrIds26Index1 = 1;
    public static int attrIds30Index0;
    public static int attrIds71Index6 = 6;
    public static int attrIds117Index8 = 8;
    public static int attrIds120Index17 = 17;
    public static int attrIds26Index3 = 3;
    public static int attrIds30Index1 = 1;
    public static int attrIds71Index7 = 7;
    public static int attrIds117Index9 = 9;
    public static int attrIds120Index18 = 18;
    public static int attrIds26Index4 = 4;
    public static int attrIds30Index2 = 2;
    public static int attrIds71Index8 = 8;
    public static int attrIds117Index10 = 10;
    public static int attrIds120Index19 = 19;
    public static int attrIds26Index5 = 5;
    public static int attrIds71Index9 = 9;
    public static int attrIds117Index11 = 11;
    public static int attrIds120Index20 = 20;
    public static int attrIds26Index6 = 6;
    /**
     * attrIds97 holds the single value 2130969262, which also appears at position 1 of attrIds30.
     * The two arrays are separate objects, so a change to one does not reach the other.
     */
    public static int attrIds97Index0;
    public static int attrIds117Index12 = 12;
    public static int attrIds120Index21 = 21;
    public static int attrIds26Index7 = 7;
    public static int attrIds117Index13 = 13;
    public static int attrIds120Index22 = 22;
    public static int attrIds26Index8 = 8;
    /**
     * attrIds73 and attrIds74 hold the same two values, so their ...Index0 and ...Index1 fields
     * find the same ids, though each pair of fields belongs to its own array.
     */
    public static int attrIds73Index0;
    public static int attrIds117Index14 = 14;
    public static int attrIds120Index23 = 23;
    public static int attrIds26Index9 = 9;
    public static int attrIds73Index1 = 1;
    public static int attrIds117Index15 = 15;
    public static int attrIds120Index24 = 24;
    public static int attrIds26Index10 = 10;
    public static int attrIds117Index16 = 16;
    public static int attrIds120Index25 = 25;
    public static int attrIds26Index11 = 11;
    public static int attrIds74Index0;
    public static int attrIds117Index17 = 17;
    public static int attrIds120Index26 = 26;
    public static int attrIds26Index12 = 12;
    public static int attrIds74Index1 = 1;
    public static int attrIds102Index0;
    public static int attrIds117Index18 = 18;
    public static int attrIds120Index27 = 27;
    public static int attrIds26Index13 = 13;
    public static int attrIds67Index0;
    public static int attrIds117Index19 = 19;
    public static int attrIds120Index28 = 28;
    public static int attrIds26Index14 = 14;
    public static int attrIds75Index0;
    public static int attrIds117Index20 = 20;
    public static int attrIds120Index29 = 29;
    public static int attrIds26Index15 = 15;
    public static int attrIds68Index0;
    public static int attrIds75Index1 = 1;
    /**
     * attrIds104 has ten entries, and positions 0 to 9 are all named.
     */
    public static int attrIds104Index0;
    public static int attrIds117Index21 = 21;
    public static int attrIds120Index30 = 30;
    public static int attrIds26Index16 = 16;
    public static int attrIds68Index1 = 1;
    public static int attrIds104Index1 = 1;
    public static int attrIds117Index22 = 22;
    public static int attrIds120Index31 = 31;
    public static int attrIds26Index17 = 17;
    public static int attrIds68Index2 = 2;
    public static int attrIds76Index0;
    public static int attrIds104Index2 = 2;
    public static int attrIds117Index23 = 23;
    public static int attrIds120Index32 = 32;
    public static int attrIds26Index18 = 18;
    public static int attrIds68Index3 = 3;
    public static int attrIds76Index1 = 1;
    public static int attrIds104Index3 = 3;
    public static int attrIds117Index24 = 24;
    public static int attrIds120Index33 = 33;
    public static int attrIds26Index19 = 19;
    public static int attrIds44Index0;
    public static int attrIds68Index4 = 4;
    public static int attrIds76Index2 = 2;
    public static int attrIds104Index4 = 4;
    /**
     * attrIds117[25] is 2130969587, the last of its 26 entries.
     */
    public static int attrIds117Index25 = 25;
    public static int attrIds120Index34 = 34;
    public static int attrIds26Index20 = 20;
    public static int attrIds44Index1 = 1;
    public static int attrIds68Index5 = 5;
    /**
     * attrIds104[5] is 2130968856. The values in this set skip 2130968855, so position 5 does not
     * equal the first value plus 5.
     */
    public static int attrIds104Index5 = 5;
    public static int attrIds120Index35 = 35;
    /**
     * attrIds19 has seven entries, and positions 0 to 6 are all named; position 0 reads
     * 2130968652.
     */
    public static int attrIds19Index0;
    public static int attrIds26Index21 = 21;
    public static int attrIds68Index6 = 6;
    public static int attrIds77Index0;
    public static int attrIds104Index6 = 6;
    /**
     * attrIds118 is read from position 0 here, giving 16842901.
     */
    public static int attrIds118Index0;
    public static int attrIds120Index36 = 36;
    public static int attrIds19Index1 = 1;
    public static int attrIds26Index22 = 22;
    public static int attrIds45Index0;
    public static int attrIds68Index7 = 7;
    public static int attrIds77Index1 = 1;
    public static int attrIds104Index7 = 7;
    public static int attrIds118Index1 = 1;
    public static int attrIds120Index37 = 37;
    public static int attrIds19Index2 = 2;
    public static int attrIds26Index23 = 23;
    public static int attrIds45Index1 = 1;
    public static int attrIds68Index8 = 8;
    public static int attrIds77Index2 = 2;
    public static int attrIds104Index8 = 8;
    public static int attrIds118Index2 = 2;
    public static int attrIds120Index38 = 38;
    public static int attrIds19Index3 = 3;
    public static int attrIds26Index24 = 24;
    public static int attrIds45Index2 = 2;
    public static int attrIds68Index9 = 9;
    public static int attrIds104Index9 = 9;
    public static int attrIds118Index3 = 3;
    public static int attrIds120Index39 = 39;
    public static int attrIds19Index4 = 4;
    public static int attrIds26Index25 = 25;
    public static int attrIds45Index3 = 3;
    public static int attrIds68Index10 = 10;
    public static int attrIds118Index4 = 4;
    public static int attrIds120Index40 = 40;
    public static int attrIds19Index5 = 5;
    public static int attrIds26Index26 = 26;
    public static int attrIds45Index4 = 4;
    public static int attrIds68Index11 = 11;
    /**
     * attrIds79 has three entries; this default-0 position reads 2130969330.
     */
    public static int attrIds79Index0;
    public static int attrIds118Index5 = 5;
    public static int attrIds120Index41 = 41;
    public static int attrIds19Index6 = 6;
    public static int attrIds26Index27 = 27;
    public static int attrIds45Index5 = 5;
    public static int attrIds68Index12 = 12;
    public static int attrIds79Index1 = 1;
    public static int attrIds118Index6 = 6;
    public static int attrIds120Index42 = 42;
    /**
     * Each attrIdsN array is one set of ids in a fixed order. Index fields name positions in that
     * order, so inserting, removing or reordering an entry shifts every later position and breaks
     * the matching index fields. attrIds1 has 29 entries; its first two values also open attrIds5.
     */
    public static int[] attrIds1 = {2130968651, 2130968658, 2130968659, 2130968833, 2130968834, 2130968835, 2130968836,
            2130968837, 2130968838, 2130968876, 2130968905, 2130968906, 2130968934, 2130969037, 2130969044, 2130969050,
            2130969051, 2130969054, 2130969074, 2130969110, 2130969237, 2130969331, 2130969394, 2130969417, 2130969418,
            2130969541, 2130969545, 2130969657, 2130969669};
    /**
     * A single-entry set; its value 16842931 also opens attrIds40 and attrIds62.
     */
    public static int[] attrIds2 = {16842931};
    /**
     * A single-entry set; its value 16843071 appears as well at position 3 of attrIds120.
     */
    public static int[] attrIds3 = {16843071};
    /**
     * An empty set of length 0. A loop over it runs zero times, and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] attrIds4 = new int[0];
    /**
     * Six entries, starting with the same two values as attrIds1, 2130968651 and 2130968658.
     */
    public static int[] attrIds5 = {2130968651, 2130968658, 2130968791, 2130969037, 2130969545, 2130969669};
    public static int[] attrIds6 = {2130968961, 2130969088};
    public static int[] attrIds7 = {16842994, 2130968708, 2130968709, 2130969225, 2130969226, 2130969325, 2130969493,
            2130969495};
    /**
     * Holds the same six values in the same order as attrIds111. They are two distinct array
     * objects, so writing into one leaves the other as it is.
     */
    public static int[] attrIds8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrIds9 = {16842960, 16843161};
    public static int[] attrIds10 = {16843161, 16843849, 16843850, 16843851};
    public static int[] attrIds11 = {16842964, 16843919, 16844096, 2130968934, 2130968963, 2130969215, 2130969216, 2130969535};
    public static int[] attrIds12 = {2130969528, 2130969529, 2130969532, 2130969533};
    public static int[] attrIds13 = {2130969212, 2130969213};
    public static int[] attrIds14 = {16843033, 2130969518, 2130969655, 2130969656};
    public static int[] attrIds15 = {16843074, 2130969651, 2130969652, 2130969653};
    public static int[] attrIds16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 entries, opening with 16842804 and then a run of five consecutive ids from 2130968645 to
     * 2130968649.
     */
    public static int[] attrIds17 = {16842804, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968915,
            2130968916, 2130968917, 2130968918, 2130968920, 2130968921, 2130968922, 2130968923, 2130968937, 2130968990,
            2130969014, 2130969023, 2130969134, 2130969218, 2130969593, 2130969627};
    public static int[] attrIds18 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594,
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603,
            2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616,
            2130968619, 2130968620, 2130968621, 2130968622, 2130968643, 2130968684, 2130968701, 2130968702, 2130968703,
            2130968704, 2130968705, 2130968711, 2130968712, 2130968739, 2130968748, 2130968799, 2130968800, 2130968801,
            2130968802, 2130968803, 2130968804, 2130968805, 2130968812, 2130968813, 2130968820, 2130968848, 2130968896,
            2130968901, 2130968902, 2130968907, 2130968909, 2130968926, 2130968927, 2130968930, 2130968931, 2130968933,
            2130969050, 2130969068, 2130969221, 2130969222, 2130969223, 2130969224, 2130969227, 2130969228, 2130969229,
            2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969362, 2130969363, 2130969364,
            2130969393, 2130969395, 2130969426, 2130969429, 2130969430, 2130969431, 2130969458, 2130969463, 2130969465,
            2130969466, 2130969506, 2130969507, 2130969557, 2130969604, 2130969606, 2130969607, 2130969608, 2130969610,
            2130969611, 2130969612, 2130969613, 2130969621, 2130969622, 2130969672, 2130969673, 2130969674, 2130969675,
            2130969711, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733,
            2130969734, 2130969735};
    public static int[] attrIds19 = {2130968652, 2130968662, 2130968664, 2130969052, 2130969270, 2130969340, 2130969710};
    public static int[] attrIds20 = {16843065, 2130969042, 2130969075, 2130969285, 2130969485, 2130969487, 2130969682,
            2130969685, 2130969687};
    public static int[] attrIds21 = {2130968660, 2130968934, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979,
            2130969045, 2130969355, 2130969357, 2130969358};
    /**
     * A single-entry set, paired with attrIds22Index0.
     */
    public static int[] attrIds22 = {2130969105};
    /**
     * 18 entries. The index fields cover positions 0 to 16, where attrIds23[16] is 2130969478. The
     * last entry, 2130969481 at position 17, is not named by any field.
     */
    public static int[] attrIds23 = {16843039, 16843840, 2130968660, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675,
            2130968677, 2130968678, 2130968679, 2130969031, 2130969355, 2130969357, 2130969358, 2130969361, 2130969478,
            2130969481};
    public static int[] attrIds24 = {2130968627};
    public static int[] attrIds25 = {16843071, 16843072, 2130968716, 2130968717, 2130968718, 2130968720, 2130968721, 2130968722,
            2130968839, 2130968840, 2130968842, 2130968843, 2130968845};
    /**
     * 42 entries whose values rise from left to right. The id 2130969478 sits at position 37 here,
     * at position 16 in attrIds23 and at position 55 in attrIds120. This is why every index field
     * names its set.
     */
    public static int[] attrIds26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968742,
            2130968743, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751, 2130968753, 2130968754, 2130968755,
            2130968756, 2130968757, 2130968758, 2130968759, 2130968764, 2130968765, 2130968766, 2130968768, 2130968784,
            2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968949, 2130969043, 2130969055,
            2130969060, 2130969443, 2130969478, 2130969481, 2130969489, 2130969623, 2130969632};
    /**
     * Seven entries, and attrIds27Index0 to attrIds27Index6 name each one.
     */
    public static int[] attrIds27 = {2130968741, 2130968760, 2130968761, 2130968762, 2130969467, 2130969496, 2130969498};
    public static int[] attrIds28 = {2130969076, 2130969078, 2130969079};
    public static int[] attrIds29 = {2130968780, 2130968783};
    /**
     * Three entries; its middle value 2130969262 is also the only entry of attrIds97.
     */
    public static int[] attrIds30 = {2130968781, 2130969262, 2130969468};
    public static int[] attrIds31 = {2130968795, 2130968796, 2130968846, 2130968965, 2130968966, 2130968967, 2130968968,
            2130968969, 2130968970, 2130968971, 2130968974, 2130969025, 2130969273, 2130969453, 2130969455, 2130969536,
            2130969657, 2130969659, 2130969660, 2130969671};
    public static int[] attrIds32 = {2130969143, 2130969144};
    public static int[] attrIds33 = {16843173, 16843551, 16844359, 2130968628, 2130969130};
    public static int[] attrIds34 = {16843015, 2130968706, 2130968713, 2130968714};
    /**
     * attrIds35, attrIds36, attrIds38 and attrIds60 share a long run of ids starting at
     * 2130969148. The run does not always match (attrIds38 lacks 2130969166 and 2130969189, and
     * attrIds60 lacks 2130969182), so the same id can sit at different positions in each set.
     */
    public static int[] attrIds35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968632, 2130968633,
            2130968666, 2130968667, 2130968668, 2130968734, 2130968828, 2130968829, 2130968914, 2130968994, 2130968995,
            2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004,
            2130969005, 2130969006, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969148, 2130969149,
            2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
            2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167,
            2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
            2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185,
            2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969195,
            2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969207,
            2130969214, 2130969319, 2130969320, 2130969370, 2130969380, 2130969386, 2130969420, 2130969421, 2130969422,
            2130969690, 2130969692, 2130969694, 2130969716};
    public static int[] attrIds36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968666, 2130968667, 2130968668, 2130968734,
            2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968825, 2130968828, 2130968829, 2130968994,
            2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003,
            2130969004, 2130969005, 2130969006, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969137,
            2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
            2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165,
            2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174,
            2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
            2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
            2130969193, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969207, 2130969208, 2130969214};
    public static int[] attrIds37 = {2130968831, 2130969385};
    public static int[] attrIds38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968632, 2130968633, 2130968666, 2130968667, 2130968668, 2130968734, 2130968824, 2130968828, 2130968829,
            2130968894, 2130968914, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000,
            2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969008, 2130969009, 2130969010,
            2130969011, 2130969012, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
            2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163,
            2130969164, 2130969165, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173,
            2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182,
            2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969190, 2130969191, 2130969192,
            2130969193, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969207, 2130969214, 2130969319, 2130969320, 2130969370, 2130969380, 2130969386, 2130969422,
            2130969692, 2130969694};
    public static int[] attrIds39 = {2130969129, 2130969534};
    public static int[] attrIds40 = {16842931, 2130969140, 2130969141, 2130969142, 2130969194, 2130969205, 2130969206};
    public static int[] attrIds41 = {2130968641, 2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968875,
            2130968877, 2130968878, 2130968879, 2130969281};
    public static int[] attrIds42 = {2130968639, 2130968640, 2130968665, 2130968798, 2130968919, 2130969030, 2130969505,
            2130969639};
    public static int[] attrIds43 = {2130968794, 2130968934, 2130968972, 2130969043, 2130969489, 2130969494};
    /**
     * Two entries, 2130968669 and 2130968670, named by attrIds44Index0 and attrIds44Index1.
     */
    public static int[] attrIds44 = {2130968669, 2130968670};
    /**
     * 17 entries. Named positions run 0 to 12 and then 15 and 16; positions 13 and 14 hold
     * 2130969478 and 2130969481.
     */
    public static int[] attrIds45 = {16842766, 2130968660, 2130968661, 2130968683, 2130968934, 2130968949, 2130968980,
            2130968981, 2130969043, 2130969053, 2130969272, 2130969415, 2130969443, 2130969478, 2130969481, 2130969489,
            2130969704};
    /**
     * A single entry equal to attrIds44[0]. It is a separate array object.
     */
    public static int[] attrIds46 = {2130968669};
    /**
     * Two entries, both named by attrIds47Index0 and attrIds47Index1.
     */
    public static int[] attrIds47 = {2130969119, 2130969219};
    public static int[] attrIds48 = {2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021};
    public static int[] attrIds49 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969013, 2130969022, 2130969023,
            2130969024, 2130969699};
    /**
     * Three entries, all named by attrIds50Index0 to attrIds50Index2.
     */
    public static int[] attrIds50 = {16843017, 16843264, 2130969026};
    public static int[] attrIds51 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static int[] attrIds52 = {16843173, 16844052};
    public static int[] attrIds53 = {2130968630, 2130968680, 2130968700, 2130968847, 2130968867, 2130969069, 2130969070,
            2130969071, 2130969072, 2130969353, 2130969445, 2130969446, 2130969450, 2130969718};
    public static int[] attrIds54 = {2130969355, 2130969357, 2130969358, 2130969361};
    public static int[] attrIds55 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968869, 2130969028, 2130969319, 2130969321, 2130969690, 2130969692,
            2130969694};
    public static int[] attrIds56 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968869, 2130969028, 2130969319, 2130969321, 2130969692, 2130969694, 2130969720, 2130969721,
            2130969722, 2130969723, 2130969724};
    public static int[] attrIds57 = {2130968869, 2130968914, 2130969028, 2130969127, 2130969321, 2130969370, 2130969372,
            2130969373, 2130969374, 2130969375, 2130969499, 2130969692};
    public static int[] attrIds58 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968869, 2130969028, 2130969319, 2130969321, 2130969692, 2130969694, 2130969719, 2130969720,
            2130969721, 2130969722, 2130969723};
    public static int[] attrIds59 = {2130969028, 2130969321, 2130969322, 2130969323, 2130969342, 2130969344, 2130969345,
            2130969696, 2130969697, 2130969698, 2130969713, 2130969714, 2130969715};
    public static int[] attrIds60 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968666, 2130968667, 2130968668, 2130968734, 2130968828, 2130968829, 2130969148, 2130969149, 2130969150,
            2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168,
            2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177,
            2130969178, 2130969179, 2130969180, 2130969181, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
            2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969195, 2130969196, 2130969197,
            2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969207, 2130969214, 2130969271,
            2130969276, 2130969284, 2130969289};
    public static int[] attrIds61 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968906, 2130968908, 2130969278,
            2130969488};
    public static int[] attrIds62 = {16842931, 16842996, 16842997, 16843137};
    public static int[] attrIds63 = {2130969073, 2130969077};
    public static int[] attrIds64 = {16843436, 16843437};
    public static int[] attrIds65 = {2130968653, 2130968654, 2130968655, 2130968656};
    public static int[] attrIds66 = {2130969239, 2130969240, 2130969241, 2130969242, 2130969243};
    public static int[] attrIds67 = {16843296};
    /**
     * 21 entries; positions 17 and 18 hold 2130969478 and 2130969481, between the named positions
     * 16 and 19.
     */
    public static int[] attrIds68 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968660, 2130968661,
            2130968855, 2130968934, 2130969054, 2130969056, 2130969057, 2130969058, 2130969061, 2130969062, 2130969443,
            2130969478, 2130969481, 2130969537, 2130969538};
    /**
     * Three entries, all named; its last two values also close attrIds27.
     */
    public static int[] attrIds69 = {2130968740, 2130969467, 2130969498};
    /**
     * Ten entries. The named positions skip 0 (16843277) and 5 (2130969337).
     */
    public static int[] attrIds70 = {16843277, 2130968882, 2130968883, 2130968884, 2130968885, 2130969337, 2130969428,
            2130969736, 2130969737, 2130969738};
    /**
     * Ten entries, and attrIds71Index0 to attrIds71Index9 name them all; the first four values
     * match positions 1 to 4 of attrIds68.
     */
    public static int[] attrIds71 = {16843191, 16843192, 16843193, 16843194, 2130969103, 2130969112, 2130969113, 2130969120,
            2130969121, 2130969125};
    public static int[] attrIds72 = {16843237, 2130968719, 2130968742, 2130968744, 2130968745, 2130968746, 2130969443,
            2130969478, 2130969481, 2130969530, 2130969537, 2130969538};
    /**
     * Same contents as attrIds74 on the next line, held in a separate array.
     */
    public static int[] attrIds73 = {2130968713, 2130969706};
    public static int[] attrIds74 = {2130968713, 2130969706};
    /**
     * Two entries, the pair 2130969478 and 2130969481 that appears together in several larger
     * sets.
     */
    public static int[] attrIds75 = {2130969478, 2130969481};
    /**
     * attrIds76 and attrIds77 differ only in their first entry and share 16844159 and 2130969218
     * at positions 1 and 2.
     */
    public static int[] attrIds76 = {16843958, 16844159, 2130969218};
    public static int[] attrIds77 = {16842804, 16844159, 2130969218};
    public static int[] attrIds78 = {2130968782, 2130969128};
    /**
     * Three entries, all named by attrIds79Index0 to attrIds79Index2.
     */
    public static int[] attrIds79 = {2130969330, 2130969542, 2130969658};
    public static int[] attrIds80 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] attrIds81 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968832,
            2130969061, 2130969062, 2130969341, 2130969486, 2130969677};
    public static int[] attrIds82 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969414,
            2130969539};
    public static int[] attrIds83 = {2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295};
    public static int[] attrIds84 = {2130968632, 2130968633, 2130968914, 2130969318, 2130969320, 2130969370, 2130969420,
            2130969421, 2130969422, 2130969692};
    public static int[] attrIds85 = {2130969343, 2130969346};
    public static int[] attrIds86 = {2130968636, 2130968868, 2130969137, 2130969296, 2130969319, 2130969490};
    public static int[] attrIds87 = {2130968886, 2130969138};
    public static int[] attrIds88 = {2130969590, 2130969591, 2130969592};
    /**
     * Eleven entries, and attrIds89Index0 to attrIds89Index10 name them all.
     */
    public static int[] attrIds89 = {2130968660, 2130968934, 2130969102, 2130969107, 2130969108, 2130969111, 2130969123,
            2130969124, 2130969125, 2130969133, 2130969279};
    public static int[] attrIds90 = {2130969036, 2130969280};
    public static int[] attrIds91 = {16842964, 16842973, 16843039, 2130968934, 2130969036, 2130969102, 2130969104, 2130969106,
            2130969107, 2130969108, 2130969109, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
            2130969118, 2130969122, 2130969125, 2130969279, 2130969478, 2130969481};
    public static int[] attrIds92 = {2130968779, 2130969588};
    public static int[] attrIds93 = {2130968642, 2130968911, 2130968912, 2130968913, 2130969217, 2130969267, 2130969275,
            2130969324, 2130969335, 2130969348, 2130969444, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517,
            2130969678, 2130969679, 2130969680};
    public static int[] attrIds94 = {16843126, 16843465, 2130969352};
    public static int[] attrIds95 = {2130969527};
    public static int[] attrIds96 = {16842972, 16843551, 2130969182, 2130969319, 2130969716};
    /**
     * A single entry; see attrIds97Index0.
     */
    public static int[] attrIds97 = {2130969262};
    public static int[] attrIds98 = {2130969286, 2130969709};
    public static int[] attrIds99 = {2130969354, 2130969360};
    public static int[] attrIds100 = {16842948, 16842987, 16842993, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986,
            2130969139, 2130969442, 2130969504, 2130969519};
    public static int[] attrIds101 = {2130969095};
    /**
     * A single entry, 2130968676, read through attrIds102Index0.
     */
    public static int[] attrIds102 = {2130968676};
    public static int[] attrIds103 = {16842970, 16843039, 16843296, 16843364, 2130968784, 2130968823, 2130968888, 2130969032,
            2130969063, 2130969136, 2130969423, 2130969424, 2130969456, 2130969457, 2130969540, 2130969549, 2130969717};
    /**
     * Ten entries running from 2130968850 to 2130968860 with 2130968855 left out; all ten
     * positions are named.
     */
    public static int[] attrIds104 = {2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968856, 2130968857,
            2130968858, 2130968859, 2130968860};
    public static int[] attrIds105 = {2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845,
            2130969478, 2130969481, 2130969537, 2130969538};
    public static int[] attrIds106 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969034, 2130969035, 2130969131,
            2130969132, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969648, 2130969649, 2130969650,
            2130969654, 2130969682, 2130969683, 2130969684, 2130969686};
    public static int[] attrIds107 = {2130969501, 2130969502, 2130969503};
    /**
     * Eight entries, and attrIds108Index0 to attrIds108Index7 name them all.
     */
    public static int[] attrIds108 = {16843039, 2130968613, 2130968634, 2130968657, 2130968660, 2130968661, 2130968934,
            2130969268};
    public static int[] attrIds109 = {16842930, 16843126, 16843131, 16843362, 2130969394};
    public static int[] attrIds110 = {16842960, 2130968830};
    /**
     * Holds the same values in the same order as attrIds8, as its own array.
     */
    public static int[] attrIds111 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrIds112 = {16843161};
    public static int[] attrIds113 = {2130968889};
    public static int[] attrIds114 = {16843044, 16843045, 16843074, 2130969492, 2130969512, 2130969553, 2130969554, 2130969558,
            2130969645, 2130969646, 2130969647, 2130969681, 2130969688, 2130969689};
    public static int[] attrIds115 = {2130969706};
    public static int[] attrIds116 = {16842754, 16842994, 16843087};
    /**
     * 26 entries. The first 23 are consecutive ids from 2130969561; then 2130969584 is skipped, so
     * positions 23 to 25 hold 2130969585 to 2130969587.
     */
    public static int[] attrIds117 = {2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567,
            2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576,
            2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969585, 2130969586,
            2130969587};
    /**
     * 16 entries; twelve smaller values come first, then four values from 2130969014.
     */
    public static int[] attrIds118 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969014, 2130969023, 2130969593, 2130969627};
    /**
     * A single entry, read through attrIds119Index0.
     */
    public static int[] attrIds119 = {2130969625};
    /**
     * 65 entries, the largest set with named positions here; see attrIds120Index64 for its last
     * position.
     */
    public static int[] attrIds120 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968689, 2130968690, 2130968691,
            2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968861,
            2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968941, 2130968942, 2130968943, 2130968944,
            2130968945, 2130968946, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959,
            2130968964, 2130969038, 2130969039, 2130969040, 2130969041, 2130969046, 2130969047, 2130969048, 2130969049,
            2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969382, 2130969383, 2130969384, 2130969411,
            2130969412, 2130969413, 2130969478, 2130969481, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526,
            2130969546, 2130969547, 2130969548};
    /**
     * Three entries, all named by attrIds121Index0 to attrIds121Index2.
     */
    public static int[] attrIds121 = {16842804, 2130968947, 2130968948};
    public static int[] attrIds122 = {16842927, 16843072, 2130968707, 2130968792, 2130968793, 2130968833, 2130968834,
            2130968835, 2130968836, 2130968837, 2130968838, 2130969237, 2130969238, 2130969269, 2130969279, 2130969328,
            2130969329, 2130969394, 2130969541, 2130969543, 2130969544, 2130969657, 2130969661, 2130969662, 2130969663,
            2130969664, 2130969665, 2130969666, 2130969667, 2130969668};
    public static int[] attrIds123 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
    public static int[] attrIds124 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969690};
    public static int[] attrIds125 = {16842960, 2130968650, 2130968826, 2130968827, 2130968929, 2130969138, 2130969316,
            2130969370, 2130969520, 2130969691, 2130969693};
    public static int[] attrIds126 = {2130968830, 2130969437, 2130969438, 2130969439, 2130969440};
    public static int[] attrIds127 = {16842752, 16842970, 2130969356, 2130969359, 2130969637};
    public static int[] attrIds128 = {16842964, 2130968660, 2130968661};
    public static int[] attrIds129 = {16842948};
    public static int[] attrIds130 = {16842960, 16842994, 16842995};

    /**
     * Names that the code reads, mapped to the resources written for them.
     */
    public static int bgAccountCard = R.drawable.bg_account_card;
    /**
     * Each of these fields copies the constant it references once, when ResourceIds is
     * initialized. A later assignment to one of these fields changes only this copy, not the
     * referenced constant.
     */
    public static int bgAccountCardDemo = R.drawable.bg_account_card_demo;
    public static int collapsedIcon = R.drawable.collapsed_icon;
    public static int expandedIcon = R.drawable.expanded_icon;
    public static int netModeIcon = R.drawable.net_mode_icon;
    public static int singleModeIcon = R.drawable.single_mode_icon;
    public static int studies_title_icon = R.drawable.studies_title_icon;
    /**
     * The color group starts here; like the drawable fields above, each copies its referenced
     * constant once at class initialization.
     */
    public static int colorDetails = R.color.colorDetails;
    public static int colorLabel = R.color.colorLabel;
    public static int colorOrderId = R.color.colorOrderId;
    public static int colorPrice = R.color.colorPrice;
    public static int colorQuantity = R.color.colorQuantity;
    public static int secondaryText = R.color.secondaryText;
    public static int tabBarBorder = R.color.tabBarBorder;
    public static int tabIndicator = R.color.tabIndicator;
    public static int tabSelected = R.color.tabSelected;
    public static int tabUnselected = R.color.tabUnselected;
}
