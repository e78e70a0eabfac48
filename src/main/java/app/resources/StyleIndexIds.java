/*
 * Holds only static data: int constants that give positions, and int arrays of ids that are built
 * once when the class is first initialized and then shared by every reader. No method links a
 * position constant to a particular array, so the pairing lives entirely in calling code. The
 * constants form runs by the digit or case at the end of their names, and several runs restart at
 * 0, so equal values are common and do not mean that two constants belong together. A position is
 * valid only when it is below the length of the array it is used with, and adding or removing an
 * id in an array shifts every later position in that array.
 */
package app.resources;

/**
 * Attribute index constants and the attribute id arrays they index into.
 */
public final class StyleIndexIds {

    /**
     * The letter-only constants from A to R count up from 0 to 17 with no gaps, one step per
     * letter, so an array read at styleIndexR needs at least 18 entries. Each of these static
     * final ints is set from a literal, which makes it a compile-time constant that Java copies
     * into every class that reads it. A changed value therefore reaches callers only after those
     * callers are recompiled as well.
     */
    public static final int styleIndexA = 0;
    /**
     * Constants ending in 0 form several separate runs. This upper-case run goes from 31 at A0 to
     * 37 at G0, skips 38, and resumes at 39 with H0, ending at 41 with J0. The value just before
     * it, 30, belongs to styleIndexLowerZ0, which ends the lower-case run with the same suffix.
     */
    public static final int styleIndexA0 = 31;
    /**
     * The suffix-1 constants here run from 8 at A1 to 12 at E1, then jump to 15 at F1 and 16 at
     * G1, leaving 13 and 14 unused. The values 0 to 7 just below this run are held by
     * styleIndexLowerS1 through styleIndexLowerZ1.
     */
    public static final int styleIndexA1 = 8;
    /**
     * The upper-case suffix-2 run starts at 11 and reaches 16 at F2, skips 17 and 18, and ends at
     * 20 with H2. The values 0 through 10 come from styleIndexLowerP2 to styleIndexLowerZ2, so
     * indexing with H2 needs an array of at least 21 entries.
     */
    public static final int styleIndexA2 = 11;
    /**
     * A4 holds 6 and B4 holds 7, continuing the run that goes from styleIndexLowerU4 at 0 to
     * styleIndexLowerZ4 at 5. styleIndexS4 and styleIndexT4 hold the same 6 and 7 in another
     * suffix-4 run, so the suffix alone does not pick out one array.
     */
    public static final int styleIndexA4 = 6;
    /**
     * The upper-case suffix-5 constants rise by one per letter, from 24 at A5 to 49 at Z5, picking
     * up after styleIndexLowerZ5 at 23. The lower-case suffix-6 values then continue from 50, so
     * indexing with Z5 needs an array length of at least 50.
     */
    public static final int styleIndexA5 = 24;

    public static final int styleIndexB = 1;
    public static final int styleIndexB0 = 32;
    public static final int styleIndexB1 = 9;
    public static final int styleIndexB2 = 12;
    /**
     * B3, C3 and D3 hold 0, 1 and 2, a short suffix-3 run. The next lower-case suffix-3 run starts
     * at 4 with styleIndexLowerA3, and no suffix-3 constant anywhere in this class holds 3.
     */
    public static final int styleIndexB3 = 0;
    public static final int styleIndexB4 = 7;
    public static final int styleIndexB5 = 25;

    public static final int styleIndexC = 2;
    public static final int styleIndexC0 = 33;
    public static final int styleIndexC1 = 10;
    public static final int styleIndexC2 = 13;
    public static final int styleIndexC3 = 1;
    public static final int styleIndexC5 = 26;

    public static final int styleIndexD = 3;
    public static final int styleIndexD0 = 34;
    public static final int styleIndexD1 = 11;
    public static final int styleIndexD2 = 14;
    public static final int styleIndexD3 = 2;
    public static final int styleIndexD5 = 27;

    /**
     * E continues the unbroken letter-only count at 4. Because V through Z start again at 0, the
     * value 4 is also held by styleIndexZ.
     */
    public static final int styleIndexE = 4;
    public static final int styleIndexE0 = 35;
    public static final int styleIndexE1 = 12;
    public static final int styleIndexE2 = 15;
    public static final int styleIndexE5 = 28;

    public static final int styleIndexF = 5;
    public static final int styleIndexF0 = 36;
    /**
     * F1 is 15 while E1 is 12. A caller that assumes the suffix-1 letters are consecutive would
     * read the wrong entry from F1 onward.
     */
    public static final int styleIndexF1 = 15;
    public static final int styleIndexF2 = 16;
    public static final int styleIndexF5 = 29;

    public static final int styleIndexG = 6;
    public static final int styleIndexG0 = 37;
    public static final int styleIndexG1 = 16;
    public static final int styleIndexG2 = 19;
    public static final int styleIndexG5 = 30;

    public static final int styleIndexH = 7;
    /**
     * H has no suffix-1 constant, and its suffix-0 value is 39, not 38. The letter groups are
     * therefore not uniform, and each constant's value has to be read on its own line.
     */
    public static final int styleIndexH0 = 39;
    public static final int styleIndexH2 = 20;
    public static final int styleIndexH5 = 31;

    public static final int styleIndexI = 8;
    public static final int styleIndexI0 = 40;
    /**
     * I1, K1, P1, styleIndexLowerP1 and styleIndexLowerS1 all hold 0. At least five suffix-1
     * constants share that first position, which only makes sense if they are used with different
     * arrays.
     */
    public static final int styleIndexI1 = 0;
    public static final int styleIndexI5 = 32;

    public static final int styleIndexJ = 9;
    public static final int styleIndexJ0 = 41;
    /**
     * J2 at 0, K2 at 1 and L2 at 2 form one short run. N2 starts again at 1, and W2,
     * styleIndexLowerH2, styleIndexLowerN2 and styleIndexLowerP2 each start again at 0.
     */
    public static final int styleIndexJ2 = 0;
    public static final int styleIndexJ5 = 33;

    public static final int styleIndexK = 10;
    public static final int styleIndexK1 = 0;
    public static final int styleIndexK2 = 1;
    public static final int styleIndexK5 = 34;

    public static final int styleIndexL = 11;
    /**
     * L0 through R0 count from 0 to 6. Q0 and R0 share 5 and 6 with styleIndexLowerA0 and
     * styleIndexLowerB0, whose run goes on up to 30, so equal values here do not tie these
     * constants to the same array.
     */
    public static final int styleIndexL0 = 0;
    public static final int styleIndexL1 = 1;
    public static final int styleIndexL2 = 2;
    public static final int styleIndexL5 = 35;

    public static final int styleIndexM = 12;
    public static final int styleIndexM0 = 1;
    /**
     * This suffix-4 run goes from 0 at M4 to 10 at W4, then X4 is 12 and Y4 is 14, so 11 and 13
     * are skipped. Reading position 14 through Y4 needs an array of at least 15 entries.
     */
    public static final int styleIndexM4 = 0;
    public static final int styleIndexM5 = 36;

    public static final int styleIndexN = 13;
    /**
     * N0 is 2, yet styleIndexZ0 is also 2 and styleIndexN2 and styleIndexN4 are both 1. Constants
     * that share a letter do not share a value or an array.
     */
    public static final int styleIndexN0 = 2;
    public static final int styleIndexN2 = 1;
    public static final int styleIndexN4 = 1;
    public static final int styleIndexN5 = 37;

    public static final int styleIndexO = 14;
    public static final int styleIndexO0 = 3;
    public static final int styleIndexO2 = 2;
    public static final int styleIndexO4 = 2;
    public static final int styleIndexO5 = 38;

    public static final int styleIndexP = 15;
    public static final int styleIndexP0 = 4;
    /**
     * P1, Q1 and R1 count 0, 1 and 2. This suffix-1 run is separate from both I1/K1/L1 and the A1
     * to G1 run.
     */
    public static final int styleIndexP1 = 0;
    public static final int styleIndexP2 = 3;
    public static final int styleIndexP4 = 3;
    public static final int styleIndexP5 = 39;

    public static final int styleIndexQ = 16;
    public static final int styleIndexQ0 = 5;
    public static final int styleIndexQ1 = 1;
    public static final int styleIndexQ2 = 4;
    public static final int styleIndexQ4 = 4;
    public static final int styleIndexQ5 = 40;

    public static final int styleIndexR = 17;
    public static final int styleIndexR0 = 6;
    public static final int styleIndexR1 = 2;
    /**
     * R2 is 6 while Q2 is 4, so this upper-case run leaves out 5. The only suffix-2 constant
     * holding 5 is styleIndexLowerU2.
     */
    public static final int styleIndexR2 = 6;
    public static final int styleIndexR4 = 5;
    public static final int styleIndexR5 = 41;

    /**
     * S, T and U have no letter-only constants. That run stops at styleIndexR with 17 and starts
     * again at 0 with styleIndexV.
     */
    public static final int styleIndexS2 = 7;
    public static final int styleIndexS4 = 6;
    public static final int styleIndexS5 = 42;

    public static final int styleIndexT2 = 8;
    public static final int styleIndexT4 = 7;
    public static final int styleIndexT5 = 43;

    /**
     * U0 at 0 and V0 at 1 make a two-entry suffix-0 run. X0, Y0 and Z0 begin yet another run from
     * 0.
     */
    public static final int styleIndexU0 = 0;
    public static final int styleIndexU2 = 9;
    public static final int styleIndexU4 = 8;
    public static final int styleIndexU5 = 44;

    /**
     * V through Z hold 0 to 4, the same values as A through E in pairs, for example V and A both
     * 0. Swapping one constant for its pair still compiles, but it reads a different entry
     * whenever the two arrays differ.
     */
    public static final int styleIndexV = 0;
    public static final int styleIndexV0 = 1;
    public static final int styleIndexV4 = 9;
    public static final int styleIndexV5 = 45;

    public static final int styleIndexW = 1;
    public static final int styleIndexW2 = 0;
    public static final int styleIndexW4 = 10;
    public static final int styleIndexW5 = 46;

    public static final int styleIndexX = 2;
    /**
     * X0, Y0 and Z0 count 0, 1 and 2. X3 is also 0, and the letter-only styleIndexX is 2.
     */
    public static final int styleIndexX0 = 0;
    public static final int styleIndexX2 = 1;
    public static final int styleIndexX3 = 0;
    public static final int styleIndexX4 = 12;
    public static final int styleIndexX5 = 47;

    public static final int styleIndexY = 3;
    public static final int styleIndexY0 = 1;
    public static final int styleIndexY2 = 2;
    public static final int styleIndexY4 = 14;
    public static final int styleIndexY5 = 48;

    public static final int styleIndexZ = 4;
    public static final int styleIndexZ0 = 2;
    public static final int styleIndexZ2 = 3;
    public static final int styleIndexZ5 = 49;

    // lower

    public static final int styleIndexLowerA0 = 5;
    /**
     * In the lower-case block the suffix-0 constants run from 5 at LowerA0 to 30 at LowerZ0 with
     * no gaps, and the upper-case A0 at 31 continues them. The suffix-3 run here goes from 4 at
     * LowerA3 to 9 at LowerF3.
     */
    public static final int styleIndexLowerA3 = 4;
    /**
     * LowerA5 and LowerC5 both hold 0, and LowerB has no suffix-5 constant. From LowerD5 at 1 the
     * count rises by one per letter to LowerZ5 at 23.
     */
    public static final int styleIndexLowerA5 = 0;
    /**
     * The suffix-6 run goes from 50 at LowerA6 to 54 at LowerE6, then jumps to 57 at LowerF6,
     * skipping 55 and 56, and ends at 64 with LowerM6. That is the largest position value in the
     * class, so LowerM6 needs an array of at least 65 entries.
     */
    public static final int styleIndexLowerA6 = 50;

    public static final int styleIndexLowerB0 = 6;
    public static final int styleIndexLowerB3 = 5;
    public static final int styleIndexLowerB6 = 51;

    public static final int styleIndexLowerC0 = 7;
    public static final int styleIndexLowerC3 = 6;
    public static final int styleIndexLowerC5 = 0;
    public static final int styleIndexLowerC6 = 52;

    public static final int styleIndexLowerD0 = 8;
    public static final int styleIndexLowerD3 = 7;
    /**
     * LowerD4 stands alone at 0. LowerG4 starts a new run at 0 that ends at 9 with LowerP4, and
     * LowerU4 starts another at 0.
     */
    public static final int styleIndexLowerD4 = 0;
    public static final int styleIndexLowerD5 = 1;
    public static final int styleIndexLowerD6 = 53;

    public static final int styleIndexLowerE0 = 9;
    public static final int styleIndexLowerE3 = 8;
    public static final int styleIndexLowerE5 = 2;
    public static final int styleIndexLowerE6 = 54;

    public static final int styleIndexLowerF0 = 10;
    public static final int styleIndexLowerF3 = 9;
    public static final int styleIndexLowerF5 = 3;
    public static final int styleIndexLowerF6 = 57;

    public static final int styleIndexLowerG0 = 11;
    public static final int styleIndexLowerG4 = 0;
    public static final int styleIndexLowerG5 = 4;
    public static final int styleIndexLowerG6 = 58;

    public static final int styleIndexLowerH0 = 12;
    /**
     * LowerH2 through LowerK2 count from 0 to 3. This is separate from the LowerP2 run, which also
     * starts at 0.
     */
    public static final int styleIndexLowerH2 = 0;
    public static final int styleIndexLowerH4 = 1;
    public static final int styleIndexLowerH5 = 5;
    public static final int styleIndexLowerH6 = 59;

    public static final int styleIndexLowerI0 = 13;
    public static final int styleIndexLowerI2 = 1;
    /**
     * LowerI3 at 0 and LowerJ3 at 1 form their own pair. LowerM3/LowerN3, LowerP3/LowerQ3 and
     * LowerW3/LowerX3 repeat the same 0 and 1.
     */
    public static final int styleIndexLowerI3 = 0;
    public static final int styleIndexLowerI4 = 2;
    public static final int styleIndexLowerI5 = 6;
    public static final int styleIndexLowerI6 = 60;

    public static final int styleIndexLowerJ0 = 14;
    public static final int styleIndexLowerJ2 = 2;
    public static final int styleIndexLowerJ3 = 1;
    public static final int styleIndexLowerJ4 = 3;
    public static final int styleIndexLowerJ5 = 7;
    public static final int styleIndexLowerJ6 = 61;

    public static final int styleIndexLowerK0 = 15;
    public static final int styleIndexLowerK2 = 3;
    public static final int styleIndexLowerK4 = 4;
    public static final int styleIndexLowerK5 = 8;
    public static final int styleIndexLowerK6 = 62;

    public static final int styleIndexLowerL0 = 16;
    public static final int styleIndexLowerL4 = 5;
    public static final int styleIndexLowerL5 = 9;
    public static final int styleIndexLowerL6 = 63;

    public static final int styleIndexLowerM0 = 17;
    public static final int styleIndexLowerM3 = 0;
    public static final int styleIndexLowerM4 = 6;
    public static final int styleIndexLowerM5 = 10;
    public static final int styleIndexLowerM6 = 64;

    /**
     * LowerN, LowerO and LowerP hold 0, 1 and 2, a third letter-only run from 0. They coincide
     * with styleIndexA and styleIndexV at 0, and so on.
     */
    public static final int styleIndexLowerN = 0;
    public static final int styleIndexLowerN0 = 18;
    public static final int styleIndexLowerN2 = 0;
    public static final int styleIndexLowerN3 = 1;
    public static final int styleIndexLowerN4 = 7;
    public static final int styleIndexLowerN5 = 11;

    public static final int styleIndexLowerO = 1;
    public static final int styleIndexLowerO0 = 19;
    public static final int styleIndexLowerO4 = 8;
    public static final int styleIndexLowerO5 = 12;
    /**
     * LowerO6, LowerP6 and LowerQ6 hold 0 to 2, far below the LowerA6 to LowerM6 run from 50 to
     * 64. A shared suffix does not place them in that range.
     */
    public static final int styleIndexLowerO6 = 0;

    public static final int styleIndexLowerP = 2;
    public static final int styleIndexLowerP0 = 20;
    /**
     * LowerP1, LowerP2 and LowerP3 are all 0, and the matching LowerQ constants are all 1. Each
     * suffix here starts a fresh count.
     */
    public static final int styleIndexLowerP1 = 0;
    public static final int styleIndexLowerP2 = 0;
    public static final int styleIndexLowerP3 = 0;
    public static final int styleIndexLowerP4 = 9;
    public static final int styleIndexLowerP5 = 13;
    public static final int styleIndexLowerP6 = 1;

    public static final int styleIndexLowerQ0 = 21;
    public static final int styleIndexLowerQ1 = 1;
    public static final int styleIndexLowerQ2 = 1;
    public static final int styleIndexLowerQ3 = 1;
    public static final int styleIndexLowerQ5 = 14;
    public static final int styleIndexLowerQ6 = 2;

    public static final int styleIndexLowerR0 = 22;
    public static final int styleIndexLowerR2 = 2;
    public static final int styleIndexLowerR5 = 15;

    public static final int styleIndexLowerS0 = 23;
    /**
     * LowerS2 is 3, continuing LowerP2 at 0 through LowerR2 at 2. LowerS3 at 0 starts a
     * three-entry suffix-3 run that ends at LowerU3 with 2.
     */
    public static final int styleIndexLowerS1 = 0;
    public static final int styleIndexLowerS2 = 3;
    public static final int styleIndexLowerS3 = 0;
    public static final int styleIndexLowerS5 = 16;

    public static final int styleIndexLowerT0 = 24;
    public static final int styleIndexLowerT1 = 1;
    public static final int styleIndexLowerT2 = 4;
    public static final int styleIndexLowerT3 = 1;
    public static final int styleIndexLowerT5 = 17;

    public static final int styleIndexLowerU0 = 25;
    public static final int styleIndexLowerU1 = 2;
    public static final int styleIndexLowerU2 = 5;
    public static final int styleIndexLowerU3 = 2;
    /**
     * LowerU4 to LowerZ4 count 0 through 5. Upper-case A4 and B4 at 6 and 7 then continue the run.
     */
    public static final int styleIndexLowerU4 = 0;
    public static final int styleIndexLowerU5 = 18;

    public static final int styleIndexLowerV0 = 26;
    public static final int styleIndexLowerV1 = 3;
    public static final int styleIndexLowerV2 = 6;
    public static final int styleIndexLowerV4 = 1;
    public static final int styleIndexLowerV5 = 19;

    public static final int styleIndexLowerW0 = 27;
    public static final int styleIndexLowerW1 = 4;
    public static final int styleIndexLowerW2 = 7;
    /**
     * LowerW3, LowerX3 and LowerY3 hold 0, 1 and 2. LowerZ has no suffix-3 constant.
     */
    public static final int styleIndexLowerW3 = 0;
    public static final int styleIndexLowerW4 = 2;
    public static final int styleIndexLowerW5 = 20;

    public static final int styleIndexLowerX0 = 28;
    public static final int styleIndexLowerX1 = 5;
    public static final int styleIndexLowerX2 = 8;
    public static final int styleIndexLowerX3 = 1;
    public static final int styleIndexLowerX4 = 3;
    public static final int styleIndexLowerX5 = 21;

    public static final int styleIndexLowerY0 = 29;
    public static final int styleIndexLowerY1 = 6;
    public static final int styleIndexLowerY2 = 9;
    public static final int styleIndexLowerY3 = 2;
    public static final int styleIndexLowerY4 = 4;
    public static final int styleIndexLowerY5 = 22;

    public static final int styleIndexLowerZ0 = 30;
    public static final int styleIndexLowerZ1 = 7;
    public static final int styleIndexLowerZ2 = 10;
    public static final int styleIndexLowerZ4 = 5;
    public static final int styleIndexLowerZ5 = 23;

    /**
     * resIdsA holds 29 ids in ascending order, so valid positions are 0 to 28. The same id can sit
     * at different positions in different arrays: 2130903408 is at position 12 here, 3 in resIdsK
     * and 1 in resIdsN1. A position only has meaning together with its own array. The field is
     * final, but that fixes only which array it refers to, not the elements, and every reader
     * shares this one instance.
     */
    public static final int[] resIdsA = {2130903105, 2130903112, 2130903113, 2130903316, 2130903317, 2130903318,
            2130903319, 2130903320, 2130903321, 2130903359, 2130903376, 2130903377, 2130903408, 2130903512,
            2130903519, 2130903525, 2130903526, 2130903530, 2130903549, 2130903570, 2130903696, 2130903795,
            2130903843, 2130903850, 2130903851, 2130903950, 2130903954, 2130904080, 2130904093};
    /**
     * resIdsB and resIdsC have one entry each, so only position 0 is in range, and position 1
     * throws ArrayIndexOutOfBoundsException. resIdsB's value also opens resIdsJ1, resIdsD2 and
     * resIdsUpperQ3, and resIdsC's value opens resIdsUpperT.
     */
    public static final int[] resIdsB = {16842931};
    public static final int[] resIdsC = {16843071};
    /**
     * resIdsD has length 0. Any index into it throws ArrayIndexOutOfBoundsException, and a loop
     * over it runs zero times.
     */
    public static final int[] resIdsD = {};
    /**
     * Five of resIdsE's six ids also appear in resIdsA, but at other positions: 2130903512 is at
     * position 3 here and 13 in resIdsA. Only 2130903253 is absent from resIdsA.
     */
    public static final int[] resIdsE = {2130903105, 2130903112, 2130903253, 2130903512, 2130903954, 2130904093};
    public static final int[] resIdsF = {2130903430, 2130903555};
    /**
     * resIdsG has eight entries, at positions 0 to 7, in ascending order. Inserting an id keeps
     * that order only if it goes between its neighbours, and it moves every later entry up by one.
     */
    public static final int[] resIdsG = {16842994, 2130903166, 2130903167, 2130903684, 2130903685, 2130903791,
            2130903905, 2130903907};
    /**
     * resIdsH holds exactly the same six ids in the same order as resIdsUpperE4, but it is a
     * separate array object. Comparing the two with == gives false, while Arrays.equals gives
     * true.
     */
    public static final int[] resIdsH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is at position 1 in resIdsI, at position 0 in resIdsJ, and is the only entry of
     * resIdsUpperF4.
     */
    public static final int[] resIdsI = {16842960, 16843161};
    public static final int[] resIdsJ = {16843161, 16843849, 16843850, 16843851};
    /**
     * resIdsK has eight entries, and 2130903408 sits at position 3. resIdsL and resIdsM that
     * follow have four and three entries.
     */
    public static final int[] resIdsK = {16842964, 16843919, 16844096, 2130903408, 2130903431, 2130903674,
            2130903675, 2130903940};
    public static final int[] resIdsL = {2130903934, 2130903935, 2130903937, 2130903938};
    public static final int[] resIdsM = {2130903670, 2130903671, 2130903672};
    /**
     * resIdsQ and resIdsR each hold four ids, at positions 0 to 3.
     */
    public static final int[] resIdsQ = {16843033, 2130903925, 2130904078, 2130904079};
    public static final int[] resIdsR = {16843074, 2130904074, 2130904075, 2130904076};
    /**
     * resIdsS has seven entries. Its first id, 16842804, is also the first entry of resIdsT,
     * resIdsUpperU, resIdsV3, resIdsN6 and resIdsS6.
     */
    public static final int[] resIdsS = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * resIdsT has 22 entries. Its ids 2130903491, 2130903500, 2130903995 and 2130904050 sit at
     * positions 16, 17, 20 and 21 here, but at positions 12 to 15 in resIdsUpperL4.
     */
    public static final int[] resIdsT = {16842804, 2130903099, 2130903100, 2130903101, 2130903102, 2130903103,
            2130903389, 2130903390, 2130903391, 2130903392, 2130903394, 2130903395, 2130903396, 2130903397,
            2130903412, 2130903460, 2130903491, 2130903500, 2130903596, 2130903677, 2130903995, 2130904050};
    /**
     * resIdsU holds well over a hundred ids, all in ascending order. Adding or removing one shifts
     * every later position by one, so each index constant used with this array past that point has
     * to change with it.
     */
    public static final int[] resIdsU = {16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045,
            2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053,
            2130903054, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
            2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
            2130903071, 2130903072, 2130903073, 2130903074, 2130903078, 2130903079, 2130903080, 2130903081,
            2130903082, 2130903098, 2130903141, 2130903159, 2130903160, 2130903161, 2130903162, 2130903163,
            2130903169, 2130903170, 2130903202, 2130903211, 2130903266, 2130903267, 2130903268, 2130903270,
            2130903271, 2130903272, 2130903273, 2130903290, 2130903292, 2130903303, 2130903331, 2130903373,
            2130903374, 2130903375, 2130903379, 2130903384, 2130903401, 2130903402, 2130903405, 2130903406,
            2130903407, 2130903525, 2130903543, 2130903680, 2130903681, 2130903682, 2130903683, 2130903686,
            2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694,
            2130903820, 2130903821, 2130903822, 2130903842, 2130903844, 2130903858, 2130903860, 2130903861,
            2130903862, 2130903885, 2130903886, 2130903887, 2130903888, 2130903917, 2130903918, 2130903961,
            2130904018, 2130904020, 2130904021, 2130904022, 2130904024, 2130904025, 2130904026, 2130904027,
            2130904038, 2130904039, 2130904095, 2130904096, 2130904098, 2130904099, 2130904140, 2130904154,
            2130904155, 2130904156, 2130904157, 2130904158, 2130904159, 2130904160, 2130904161, 2130904162,
            2130904163};
    /**
     * resIdsV (12 entries) and resIdsW (9 entries) share no id with each other.
     */
    public static final int[] resIdsV = {2130903106, 2130903116, 2130903117, 2130903119, 2130903120, 2130903121,
            2130903527, 2130903528, 2130903741, 2130903801, 2130904138, 2130904139};
    public static final int[] resIdsW = {16843065, 2130903517, 2130903550, 2130903752, 2130903898, 2130903900,
            2130904107, 2130904110, 2130904112};
    /**
     * resIdsX has twelve entries and ends with 2130903813, 2130903815 and 2130903816, at positions
     * 9 to 11.
     */
    public static final int[] resIdsX = {2130903114, 2130903408, 2130903448, 2130903449, 2130903450, 2130903451,
            2130903452, 2130903520, 2130903794, 2130903813, 2130903815, 2130903816};
    /**
     * resIdsY has two entries, so only positions 0 and 1 are in range.
     */
    public static final int[] resIdsY = {16843072, 2130903564};
    /**
     * resIdsZ has 19 entries. Its ids 2130903813, 2130903815 and 2130903816 sit at positions 13 to
     * 15, compared with 9 to 11 in resIdsX.
     */
    public static final int[] resIdsZ = {16843039, 16843040, 16843840, 2130903114, 2130903128, 2130903129,
            2130903130, 2130903131, 2130903132, 2130903134, 2130903135, 2130903136, 2130903506, 2130903813,
            2130903815, 2130903816, 2130903819, 2130903892, 2130903895};
    public static final int[] resIdsUpperS = {2130903083};
    /**
     * resIdsUpperT holds 2130903322, 2130903323, 2130903325, 2130903326 and 2130903328, but not
     * 2130903324 or 2130903327. So 2130903325 is at position 10 here and at position 3 in
     * resIdsQ4, which holds the full run from 2130903322 to 2130903328.
     */
    public static final int[] resIdsUpperT = {16843071, 16843072, 2130903180, 2130903181, 2130903182, 2130903184,
            2130903185, 2130903186, 2130903322, 2130903323, 2130903325, 2130903326, 2130903328};
    /**
     * resIdsUpperU has 42 entries, at positions 0 to 41. It ends with 2130904040 and 2130904055.
     */
    public static final int[] resIdsUpperU = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130903205, 2130903206, 2130903209, 2130903210, 2130903212, 2130903213, 2130903214,
            2130903216, 2130903217, 2130903218, 2130903219, 2130903220, 2130903221, 2130903222, 2130903227,
            2130903228, 2130903229, 2130903231, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250,
            2130903251, 2130903252, 2130903422, 2130903518, 2130903531, 2130903535, 2130903873, 2130903892,
            2130903895, 2130903902, 2130904040, 2130904055};
    /**
     * resIdsUpperK0 has seven entries. 2130903889 and 2130903909 sit at positions 4 and 6 here and
     * at positions 1 and 2 in resIdsUpperI2.
     */
    public static final int[] resIdsUpperK0 = {2130903204, 2130903223, 2130903224, 2130903225, 2130903889,
            2130903908, 2130903909};
    public static final int[] resIdsUpperS0 = {2130903551, 2130903553, 2130903554};
    public static final int[] resIdsUpperT0 = {2130903242, 2130903245};
    /**
     * The id at position 1 of resIdsUpperW0 is also the only entry of resIdsUpperW3.
     */
    public static final int[] resIdsUpperW0 = {2130903243, 2130903729, 2130903890};
    /**
     * resIdsA1 has 23 entries. 2130904080 sits at position 18 here and at position 27 in resIdsA.
     */
    public static final int[] resIdsA1 = {2130903257, 2130903258, 2130903259, 2130903329, 2130903433, 2130903434,
            2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903447, 2130903502,
            2130903744, 2130903880, 2130903882, 2130903941, 2130904080, 2130904082, 2130904083, 2130904090,
            2130904094};
    public static final int[] resIdsB1 = {2130903608, 2130903609};
    /**
     * resIdsC1 has five entries, at positions 0 to 4.
     */
    public static final int[] resIdsC1 = {16843173, 16843551, 16844359, 2130903084, 2130903592};
    public static final int[] resIdsD1 = {16843015, 2130903164, 2130903171, 2130903172};
    /**
     * resIdsE1 and resIdsH1 share most of their ids. H1 also holds 16843189 and 16843190, which E1
     * lacks, and E1 holds 2130903628, which H1 lacks, so a position cannot be carried from one
     * array to the other.
     */
    public static final int[] resIdsE1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130903088, 2130903089, 2130903123, 2130903124, 2130903125, 2130903198, 2130903311, 2130903312,
            2130903388, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903476, 2130903477,
            2130903478, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483, 2130903485, 2130903486,
            2130903487, 2130903488, 2130903489, 2130903508, 2130903610, 2130903611, 2130903612, 2130903613,
            2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621,
            2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629,
            2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637,
            2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645,
            2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653,
            2130903654, 2130903655, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662,
            2130903663, 2130903664, 2130903665, 2130903668, 2130903673, 2130903785, 2130903786, 2130903828,
            2130903835, 2130903840, 2130903852, 2130903853, 2130903854, 2130904115, 2130904117, 2130904119,
            2130904145};
    /**
     * resIdsF1 starts with the same id as resIdsE1, resIdsH1 and resIdsB2. Past the first entry
     * their contents differ, so the positions of later ids differ as well.
     */
    public static final int[] resIdsF1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903123, 2130903124,
            2130903125, 2130903198, 2130903235, 2130903236, 2130903237, 2130903238, 2130903239, 2130903308,
            2130903311, 2130903312, 2130903471, 2130903472, 2130903473, 2130903474, 2130903475, 2130903476,
            2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903482, 2130903483, 2130903485,
            2130903486, 2130903487, 2130903488, 2130903489, 2130903508, 2130903602, 2130903610, 2130903611,
            2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619,
            2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627,
            2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635,
            2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643,
            2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651,
            2130903652, 2130903653, 2130903654, 2130903655, 2130903657, 2130903658, 2130903659, 2130903660,
            2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903668, 2130903669, 2130903673};
    public static final int[] resIdsG1 = {2130903314, 2130903839};
    public static final int[] resIdsH1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130903088, 2130903089, 2130903123, 2130903124, 2130903125, 2130903198,
            2130903307, 2130903311, 2130903312, 2130903372, 2130903388, 2130903471, 2130903472, 2130903473,
            2130903474, 2130903475, 2130903476, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481,
            2130903482, 2130903483, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903508,
            2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617,
            2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625,
            2130903626, 2130903627, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634,
            2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642,
            2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650,
            2130903652, 2130903653, 2130903654, 2130903655, 2130903657, 2130903658, 2130903659, 2130903660,
            2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903668, 2130903673, 2130903785,
            2130903786, 2130903828, 2130903835, 2130903840, 2130903854, 2130904117, 2130904119};
    public static final int[] resIdsI1 = {2130903591, 2130903939};
    public static final int[] resIdsJ1 = {16842931, 2130903605, 2130903606, 2130903607, 2130903656, 2130903666,
            2130903667};
    /**
     * resIdsK1 has 11 entries and resIdsL1, next, has 8. Both are in ascending order.
     */
    public static final int[] resIdsK1 = {2130903096, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357,
            2130903358, 2130903360, 2130903361, 2130903362, 2130903750};
    public static final int[] resIdsL1 = {2130903094, 2130903095, 2130903122, 2130903265, 2130903393, 2130903505,
            2130903916, 2130904062};
    /**
     * resIdsM1's only entry, 2130903408, also appears at position 1 in resIdsX, 3 in resIdsK, 4 in
     * resIdsR1 and 12 in resIdsA.
     */
    public static final int[] resIdsM1 = {2130903408};
    public static final int[] resIdsN1 = {2130903256, 2130903408, 2130903441, 2130903518, 2130903902, 2130903906};
    /**
     * resIdsO1 holds two ids. The only entry of resIdsUpperH1 equals the id at position 0 here.
     */
    public static final int[] resIdsO1 = {2130903126, 2130903127};
    /**
     * resIdsR1 has 17 entries, at positions 0 to 16. It ends with 2130904134.
     */
    public static final int[] resIdsR1 = {16842766, 2130903114, 2130903115, 2130903140, 2130903408, 2130903422,
            2130903453, 2130903454, 2130903518, 2130903529, 2130903743, 2130903849, 2130903873, 2130903892,
            2130903895, 2130903902, 2130904134};
    public static final int[] resIdsUpperH1 = {2130903126};
    public static final int[] resIdsUpperJ1 = {2130903581, 2130903678};
    public static final int[] resIdsUpperM1 = {2130903492, 2130903493, 2130903494, 2130903495, 2130903496,
            2130903497, 2130903498};
    /**
     * resIdsUpperN1 has ten entries: five smaller ids first, then five larger ones, all in
     * ascending order.
     */
    public static final int[] resIdsUpperN1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903490,
            2130903499, 2130903500, 2130903501, 2130904124};
    public static final int[] resIdsUpperO1 = {16843017, 16843264, 2130903503};
    /**
     * resIdsUpperS1 has twelve entries, and every one is below 2130903000.
     */
    public static final int[] resIdsUpperS1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] resIdsUpperT1 = {16843173, 16844052};
    /**
     * resIdsUpperU1 has 14 entries, at positions 0 to 13.
     */
    public static final int[] resIdsUpperU1 = {2130903086, 2130903137, 2130903158, 2130903330, 2130903350,
            2130903544, 2130903545, 2130903546, 2130903547, 2130903811, 2130903875, 2130903876, 2130903877,
            2130904147};
    /**
     * resIdsUpperV1 starts with the same three ids that end resIdsX and that sit at positions 13
     * to 15 in resIdsZ. Here they are at positions 0 to 2, and 2130903819 is at position 3.
     */
    public static final int[] resIdsUpperV1 = {2130903813, 2130903815, 2130903816, 2130903819};
    /**
     * resIdsUpperW1 has 19 entries. Its first ten ids sit in the same order at the start of
     * resIdsUpperX1 only from 16843551 onward, because X1 leaves out 16843552 and 16843553.
     */
    public static final int[] resIdsUpperW1 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903352, 2130903504, 2130903785,
            2130903787, 2130904115, 2130904117, 2130904119};
    /**
     * resIdsUpperX1 and resIdsUpperZ1 match at positions 0 to 15. From position 16 they differ: X1
     * holds 2130904149 to 2130904153, and Z1 holds 2130904148 to 2130904152. Position 16 therefore
     * gives 2130904149 in X1 but 2130904148 in Z1.
     */
    public static final int[] resIdsUpperX1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130903352, 2130903504, 2130903785, 2130903787, 2130904117,
            2130904119, 2130904149, 2130904150, 2130904151, 2130904152, 2130904153};
    /**
     * resIdsUpperY1 has twelve entries and ends with 2130904117, an id that resIdsUpperX1 and
     * resIdsUpperZ1 also hold.
     */
    public static final int[] resIdsUpperY1 = {2130903352, 2130903388, 2130903504, 2130903589, 2130903787,
            2130903828, 2130903830, 2130903831, 2130903832, 2130903833, 2130903910, 2130904117};
    public static final int[] resIdsUpperZ1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130903352, 2130903504, 2130903785, 2130903787, 2130904117,
            2130904119, 2130904148, 2130904149, 2130904150, 2130904151, 2130904152};
    /**
     * resIdsA2 has 13 entries, at positions 0 to 12.
     */
    public static final int[] resIdsA2 = {2130903504, 2130903787, 2130903788, 2130903789, 2130903803, 2130903805,
            2130903806, 2130904121, 2130904122, 2130904123, 2130904142, 2130904143, 2130904144};
    /**
     * resIdsB2 follows the long ascending run from 2130903610 but leaves out 2130903644 and
     * 2130903656. Ids after each gap sit one place lower than a gap-free count would give.
     */
    public static final int[] resIdsB2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130903123, 2130903124, 2130903125, 2130903198, 2130903311, 2130903312,
            2130903508, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616,
            2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624,
            2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632,
            2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903640,
            2130903641, 2130903642, 2130903643, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649,
            2130903650, 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903657, 2130903658,
            2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903668,
            2130903673, 2130903742, 2130903746, 2130903751, 2130903755};
    /**
     * resIdsC2 has nine entries. Its id 16842948 is at position 1 here and at position 0 in
     * resIdsB2 and resIdsY6.
     */
    public static final int[] resIdsC2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903377,
            2130903382, 2130903747, 2130903901};
    public static final int[] resIdsD2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] resIdsE2 = {2130903548, 2130903552};
    public static final int[] resIdsF2 = {16843436, 16843437};
    public static final int[] resIdsG2 = {2130903107, 2130903108, 2130903109, 2130903110};
    public static final int[] resIdsL2 = {2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706};
    public static final int[] resIdsM2 = {16843296};
    /**
     * resIdsO2 has 21 entries. The ids at its positions 1 to 4 fill positions 0 to 3 of
     * resIdsUpperV2.
     */
    public static final int[] resIdsO2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903114,
            2130903115, 2130903338, 2130903408, 2130903530, 2130903532, 2130903533, 2130903534, 2130903536,
            2130903537, 2130903873, 2130903892, 2130903895, 2130903942, 2130903943};
    public static final int[] resIdsUpperI2 = {2130903203, 2130903889, 2130903909};
    /**
     * resIdsUpperM2 has ten entries and ends with three consecutive ids, 2130904164 to 2130904166.
     */
    public static final int[] resIdsUpperM2 = {16843277, 2130903363, 2130903364, 2130903365, 2130903366,
            2130903800, 2130903859, 2130904164, 2130904165, 2130904166};
    public static final int[] resIdsUpperV2 = {16843191, 16843192, 16843193, 16843194, 2130903562, 2130903574,
            2130903575, 2130903582, 2130903583, 2130903587};
    /**
     * resIdsG3 has twelve entries. Its last two, 2130903942 and 2130903943, also end resIdsO2 and
     * resIdsQ4.
     */
    public static final int[] resIdsG3 = {16843237, 2130903183, 2130903205, 2130903207, 2130903208, 2130903209,
            2130903873, 2130903892, 2130903895, 2130903936, 2130903942, 2130903943};
    /**
     * resIdsH3 and resIdsL3 hold the same two ids in the same order, yet they are two separate
     * arrays. Their second id is also the only entry of resIdsUpperI4.
     */
    public static final int[] resIdsH3 = {2130903171, 2130904135};
    public static final int[] resIdsK3 = {2130903378, 2130903380, 2130903381, 2130903383};
    public static final int[] resIdsL3 = {2130903171, 2130904135};
    /**
     * resIdsO3 holds just 2130903892 and 2130903895. The same pair appears next to each other in
     * many longer arrays, such as resIdsZ, resIdsR1 and resIdsO2.
     */
    public static final int[] resIdsO3 = {2130903892, 2130903895};
    /**
     * resIdsR3 and resIdsV3 differ only at position 0. Positions 1 and 2 hold the same ids in
     * both.
     */
    public static final int[] resIdsR3 = {16843958, 16844159, 2130903677};
    public static final int[] resIdsV3 = {16842804, 16844159, 2130903677};
    public static final int[] resIdsZ3 = {2130903244, 2130903590};
    public static final int[] resIdsUpperA3 = {2130903794, 2130903951, 2130904081};
    public static final int[] resIdsUpperE3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * resIdsUpperF3 has 23 entries. It shares its opening id, 16842754, with resIdsUpperJ4.
     */
    public static final int[] resIdsUpperF3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075,
            2130903077, 2130903085, 2130903315, 2130903536, 2130903537, 2130903802, 2130903899, 2130904101};
    public static final int[] resIdsUpperG3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130903848, 2130903944};
    public static final int[] resIdsUpperH3 = {2130903756, 2130903757, 2130903758, 2130903759, 2130903760,
            2130903761};
    public static final int[] resIdsUpperI3 = {2130903088, 2130903089, 2130903388, 2130903784, 2130903786,
            2130903828, 2130903852, 2130903853, 2130903854, 2130904117};
    public static final int[] resIdsUpperJ3 = {2130903804, 2130903807};
    public static final int[] resIdsUpperK3 = {2130903092, 2130903351, 2130903602, 2130903762, 2130903785,
            2130903903};
    public static final int[] resIdsUpperL3 = {2130903367, 2130903603};
    public static final int[] resIdsUpperM3 = {2130903992, 2130903993, 2130903994};
    public static final int[] resIdsUpperN3 = {16843093, 16843097, 16843173, 2130903700, 2130903892};
    public static final int[] resIdsUpperO3 = {2130903114, 2130903408, 2130903560, 2130903561, 2130903566,
            2130903567, 2130903571, 2130903572, 2130903573, 2130903585, 2130903586, 2130903587, 2130903595,
            2130903748};
    public static final int[] resIdsUpperP3 = {2130903511, 2130903569, 2130903749};
    /**
     * resIdsUpperQ3 starts with resIdsB's only id and holds 2130903408 further in, at position 8.
     */
    public static final int[] resIdsUpperQ3 = {16842931, 16842964, 16842973, 16843039, 2130903143, 2130903380,
            2130903381, 2130903399, 2130903408, 2130903511, 2130903561, 2130903563, 2130903565, 2130903566,
            2130903567, 2130903568, 2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579,
            2130903580, 2130903584, 2130903587, 2130903588, 2130903748, 2130903892, 2130903895, 2130903945,
            2130903946, 2130903947, 2130903948, 2130904102};
    public static final int[] resIdsUpperR3 = {2130903241, 2130903991};
    /**
     * resIdsUpperS3 has 19 entries and ends with three consecutive ids, 2130904103 to 2130904105.
     */
    public static final int[] resIdsUpperS3 = {2130903097, 2130903385, 2130903386, 2130903387, 2130903676,
            2130903738, 2130903745, 2130903790, 2130903798, 2130903809, 2130903874, 2130903920, 2130903921,
            2130903922, 2130903923, 2130903924, 2130904103, 2130904104, 2130904105};
    public static final int[] resIdsUpperT3 = {16843126, 16843465, 2130903810};
    public static final int[] resIdsUpperU3 = {2130903933};
    public static final int[] resIdsUpperV3 = {16842972, 16843551, 2130903644, 2130903785, 2130904145};
    public static final int[] resIdsUpperW3 = {2130903729};
    public static final int[] resIdsUpperY3 = {2130903753, 2130904137};
    public static final int[] resIdsUpperZ3 = {2130903812, 2130903818};
    /**
     * resIdsA4 has twelve entries. It opens with 16842948, the same id that opens resIdsE1,
     * resIdsF1 and resIdsB2.
     */
    public static final int[] resIdsA4 = {16842948, 16842987, 16842993, 2130903455, 2130903456, 2130903457,
            2130903458, 2130903459, 2130903604, 2130903872, 2130903915, 2130903926};
    public static final int[] resIdsB4 = {2130903556};
    public static final int[] resIdsC4 = {2130903133};
    /**
     * resIdsE4 has 17 entries, at positions 0 to 16.
     */
    public static final int[] resIdsE4 = {16842970, 16843039, 16843296, 16843364, 2130903246, 2130903306,
            2130903368, 2130903507, 2130903538, 2130903601, 2130903855, 2130903856, 2130903883, 2130903884,
            2130903949, 2130903958, 2130904146};
    public static final int[] resIdsF4 = {2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903339,
            2130903340, 2130903341, 2130903342, 2130903343};
    /**
     * resIdsQ4 has eleven entries: the seven consecutive ids 2130903322 to 2130903328, then four
     * more.
     */
    public static final int[] resIdsQ4 = {2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327,
            2130903328, 2130903892, 2130903895, 2130903942, 2130903943};
    /**
     * resIdsR4 has 22 entries, at positions 0 to 21.
     */
    public static final int[] resIdsR4 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903509,
            2130903510, 2130903593, 2130903594, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067,
            2130904071, 2130904072, 2130904073, 2130904077, 2130904107, 2130904108, 2130904109, 2130904111};
    public static final int[] resIdsS4 = {2130903912, 2130903913, 2130903914};
    public static final int[] resIdsT4 = {16843039, 2130903076, 2130903090, 2130903111, 2130903114, 2130903115,
            2130903408, 2130903739};
    public static final int[] resIdsUpperC4 = {16842930, 16843126, 16843131, 16843362, 2130903843};
    public static final int[] resIdsUpperD4 = {16842960, 2130903313};
    public static final int[] resIdsUpperE4 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] resIdsUpperF4 = {16843161};
    public static final int[] resIdsUpperG4 = {2130903369};
    /**
     * resIdsUpperH4 has 14 entries and begins with three smaller ids.
     */
    public static final int[] resIdsUpperH4 = {16843044, 16843045, 16843074, 2130903904, 2130903919, 2130903959,
            2130903960, 2130903962, 2130904068, 2130904069, 2130904070, 2130904106, 2130904113, 2130904114};
    public static final int[] resIdsUpperI4 = {2130904135};
    public static final int[] resIdsUpperJ4 = {16842754, 16842994, 16843087};
    /**
     * resIdsUpperK4 has 26 ascending entries covering 2130903963 to 2130903990, with 2130903985
     * and 2130903987 absent. From 2130903986 onward, each id therefore sits one or two places
     * lower than its distance from the first id would suggest.
     */
    public static final int[] resIdsUpperK4 = {2130903963, 2130903964, 2130903965, 2130903966, 2130903967,
            2130903968, 2130903969, 2130903970, 2130903971, 2130903972, 2130903973, 2130903974, 2130903975,
            2130903976, 2130903977, 2130903978, 2130903979, 2130903980, 2130903981, 2130903982, 2130903983,
            2130903984, 2130903986, 2130903988, 2130903989, 2130903990};
    /**
     * resIdsUpperL4 has 16 entries. Its last four ids are at positions 12 to 15 here and at
     * positions 16, 17, 20 and 21 in resIdsT.
     */
    public static final int[] resIdsUpperL4 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903491, 2130903500, 2130903995,
            2130904050};
    public static final int[] resIdsUpperZ4 = {2130904045};
    /**
     * resIdsB5 has 65 entries, so its last valid position is 64.
     */
    public static final int[] resIdsB5 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130903147,
            2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155,
            2130903156, 2130903157, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349,
            2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903423, 2130903424,
            2130903425, 2130903426, 2130903427, 2130903428, 2130903429, 2130903432, 2130903513, 2130903514,
            2130903515, 2130903516, 2130903521, 2130903522, 2130903523, 2130903524, 2130903823, 2130903824,
            2130903825, 2130903826, 2130903827, 2130903836, 2130903837, 2130903838, 2130903845, 2130903846,
            2130903847, 2130903892, 2130903895, 2130903928, 2130903929, 2130903930, 2130903931, 2130903932,
            2130903955, 2130903956, 2130903957};
    public static final int[] resIdsN6 = {16842804, 2130903420, 2130903421};
    /**
     * resIdsR6 has 30 entries. It holds 2130904080 at position 21, an id that resIdsA and resIdsA1
     * also hold.
     */
    public static final int[] resIdsR6 = {16842927, 16843072, 2130903165, 2130903254, 2130903255, 2130903316,
            2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903696, 2130903697, 2130903740,
            2130903748, 2130903792, 2130903793, 2130903843, 2130903950, 2130903952, 2130903953, 2130904080,
            2130904084, 2130904085, 2130904086, 2130904087, 2130904088, 2130904089, 2130904091, 2130904092};
    /**
     * resIdsS6 has eight entries and ends with 2130903114, an id that resIdsX6 and resIdsT4 also
     * hold.
     */
    public static final int[] resIdsS6 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130903114};
    /**
     * resIdsT6 has twelve entries and ends with 2130904115.
     */
    public static final int[] resIdsT6 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130904115};
    /**
     * resIdsU6 has eleven entries, at positions 0 to 10.
     */
    public static final int[] resIdsU6 = {16842960, 2130903104, 2130903309, 2130903310, 2130903403, 2130903603,
            2130903782, 2130903828, 2130903927, 2130904116, 2130904118};
    public static final int[] resIdsV6 = {2130903313, 2130903868, 2130903869, 2130903870, 2130903871};
    /**
     * resIdsW6 opens with 16842752, the smallest id in any array here.
     */
    public static final int[] resIdsW6 = {16842752, 16842970, 2130903814, 2130903817, 2130904060};
    public static final int[] resIdsX6 = {16842964, 2130903114, 2130903115};
    /**
     * resIdsY6 holds only 16842948, so position 0 is the one valid index. resIdsZ6 after it has
     * three entries.
     */
    public static final int[] resIdsY6 = {16842948};
    public static final int[] resIdsZ6 = {16842960, 16842994, 16842995};
}
