/*
 * Opens each shape's calculator, types values, taps calculate and compares the result text or
 * table with expected numbers. open builds the same extras the grids use, while fromGrid taps a
 * real grid cell in MainActivity and opens the intent it started. calc fills alternating
 * field/text pairs and returns resultTv synchronously. assertLines checks that whole lines are
 * present in any order, shownValue parses one value for tolerance checks, and table returns the
 * result rows without the header. Expected values assume the default of 4 decimals.
 */
package com.fenrebex.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrebex.area.activity.MainActivity;
import com.fenrebex.area.activity.PhotoActivity;
import com.fenrebex.area.base.Data;
import com.fenrebex.area.calculate.CalculateActivity;
import com.fenrebex.area.dialog.AreaDialog;
import com.fenrebex.area.dialog.IllustrationDialog;
import com.fenrebex.area.photoview.XPhotoView;
import com.fenrebex.area.utils.ResourcesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each shape from its grid (or the intent the grid builds), typed in, calculated; expected values
 * from shared/calculator-cases.md.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * These match CalculateActivity's "type" extra.
     */
    static final int AREA = 1, VOLUME = 2;

    static CalculateActivity open(int type, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculateActivity.class)
                .putExtra("index", index).putExtra("name", "shape").putExtra("type", type);
        return Robolectric.buildActivity(CalculateActivity.class, intent).setup().get();
    }

    /** Types each (field, text) pair, taps calculate and returns the result text. */
    static String calc(CalculateActivity a, Object... fieldsAndTexts) {
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) fieldsAndTexts[i]).setText((String) fieldsAndTexts[i + 1]);
        }
        a.findViewById(R.id.btn_calculate).performClick();
        return a.resultTv.getText().toString();
    }

    static void assertLines(String result, String... lines) {
        // Lines must match whole, so "面积=6.0000" passes only with exactly four decimals.
        List<String> shown = Arrays.asList(result.split("\n"));
        for (String line : lines) {
            assertTrue(line + " not in " + shown, shown.contains(line));
        }
    }

    /** The number shown for name, for results that an iteration finds to about 1e-4. */
    static double shownValue(String result, String name) {
        for (String line : result.split("\n")) {
            // Takes the first line that starts with the name followed by "=".
            if (line.startsWith(name + "=")) {
                return Double.parseDouble(line.substring(name.length() + 1));
            }
        }
        throw new AssertionError(name + " not in " + result);
    }

    /** Data rows of the result table, header left out. */
    static List<List<String>> table(CalculateActivity a) {
        List<List<String>> rows = new ArrayList<>();
        // Starts at 1 to skip the header row; every later child must be a TableRow of TextViews.
        for (int r = 1; r < a.resultTl.getChildCount(); r++) {
            TableRow row = (TableRow) a.resultTl.getChildAt(r);
            List<String> cells = new ArrayList<>();
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add(((TextView) row.getChildAt(c)).getText().toString());
            }
            rows.add(cells);
        }
        return rows;
    }

    static List<String> row(String... cells) {
        return Arrays.asList(cells);
    }

    /** Taps a grid item of the tab at page, as the user does, and opens what it starts. */
    static CalculateActivity fromGrid(int page, int index) {
        // Page 0 holds the area grid and page 1 the volume grid; the started intent opens the
        // calculator as the app would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vpMain);
        RecyclerView grid = pager.getChildAt(page).findViewById(R.id.rv_calculator);
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CalculateActivity.class, started).setup().get();
    }

    @Test
    public void formulaDialogOpensFromTheCalculator() {
        CalculateActivity a = open(AREA, 2);
        // Circle formula: the dialog body begins with the diameter line, and tv_know closes it.
        a.illustrationTv.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IllustrationDialog);
        assertEquals("公式", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_body)).getText().toString().startsWith("直径="));
        dialog.findViewById(R.id.tv_know).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pictureOpensFullScreenAndATapClosesIt() throws Exception {
        // Index 8 is the cone. Picture names count from 1, so it carries in_v_9.
        CalculateActivity a = open(VOLUME, 8);
        a.imgIv.performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.drawable.in_v_9, started.getIntExtra("urlInt", 0));
        assertEquals(Data.volumeInsideImg[8], started.getIntExtra("urlInt", 0));

        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, started).setup().get();
        XPhotoView view = photo.findViewById(R.id.photo_view);
        // The photo's bitmap is set asynchronously, so the check waits for it; a tap then finishes
        // the screen.
        Backend.await(() -> view.getDrawable() != null);
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        view.performClick();
        assertTrue(photo.isFinishing());
    }

    @Test
    public void precisionSetOnTheProfilePageIsUsedByTheCalculators() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll3).performClick();
        main.findViewById(R.id.ll_accuracy).performClick();
        AreaDialog dialog = (AreaDialog) ShadowDialog.getLatestDialog();
        TextView accuracy = dialog.findViewById(R.id.tv_accuracy);
        assertEquals("4", accuracy.getText().toString());
        // From 4, three adds reach 6 and the third is refused with the too-high toast, so 6 is the
        // maximum.
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.btn_add).performClick();
        }
        assertEquals("6", accuracy.getText().toString());
        assertEquals(ResourcesManager.getString(R.string.accuracy_too_high), ShadowToast.getTextOfLatestToast());
        // Six reduces go from 6 to 1 in five steps and the sixth is refused, so 1 is the minimum.
        // One add then gives 2, which tv_right confirms.
        for (int i = 0; i < 6; i++) {
            dialog.findViewById(R.id.btn_reduce).performClick();
        }
        assertEquals("1", accuracy.getText().toString());
        assertEquals(ResourcesManager.getString(R.string.accuracy_too_low), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_add).performClick();
        dialog.findViewById(R.id.tv_right).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("2位小数", ((TextView) main.findViewById(R.id.tv_accuracy)).getText().toString());

        CalculateActivity a = open(AREA, 2);
        // The setting is read when the calculator opens. With 2 decimals, a circle of diameter 2
        // shows π as 3.14 and 2π as 6.28.
        assertLines(calc(a, a.et1, "2"), "面积=3.14", "周长=6.28");
    }

    @Test
    public void textThatIsNoNumberShowsAToastOnEveryShape() {
        for (int type = AREA; type <= VOLUME; type++) {
            for (int index = 0; index < (type == AREA ? Data.areaOutsideImg.length : Data.volumeOutsideImg.length); index++) {
                CalculateActivity a = open(type, index);
                // Reset so a toast left by the previous shape cannot satisfy the check.
                ShadowToast.reset();
                for (EditText et : new EditText[]{a.et1, a.et2, a.et3, a.et4, a.et5, a.et6, a.et7, a.et9, a.et11, a.et12}) {
                    // "." is not empty but fails number parsing, so each shape must reach the
                    // NumberFormatException path.
                    et.setText(".");
                }
                calc(a);
                assertEquals(type + " " + index, "请输入正确的数字", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void rightTriangle() {
        CalculateActivity a = open(AREA, 0);
        // Empty inputs produce no result text.
        calc(a);
        assertEquals(0, a.resultTv.length());
        // Legs 3 and 4 give hypotenuse 5, angle atan(3/4)=36.8699°, height 3·4/5=2.4, inradius
        // (3+4−5)/2=1 and circumradius 5/2=2.5.
        assertLines(calc(a, a.et1, "3", a.et2, "4"), "斜边=5.0000", "角度=36.8699", "斜边上的高=2.4000",
                "周长=12.0000", "面积=6.0000", "内切圆半径=1.0000", "外切圆半径=2.5000");
    }

    @Test
    public void arbitrarilyTriangle() {
        CalculateActivity a = open(AREA, 1);
        assertLines(calc(a, a.et1, "3", a.et2, "4", a.et3, "5"), "角度A=36.8699", "角度B=53.1301", "角度C=90.0000",
                "周长=12.0000", "面积=6.0000", "内切圆半径=1.0000", "外切圆半径=2.5000");
        // Cleared between cases so one case's inputs do not leak into the next.
        a.clear();
        // Here et1–et3 carry sides a–c and et4–et6 angles A–C. c=10, A=30° and B=60° give C=90°,
        // a=10·sin30°=5 and b=10·sin60°=8.6603, so the area is ½·5·8.6603=21.6506.
        assertLines(calc(a, a.et3, "10", a.et4, "30", a.et5, "60"), "角度C=90.0000", "边长a=5.0000", "边长b=8.6603",
                "周长=23.6603", "面积=21.6506");
        a.clear();
        assertLines(calc(a, a.et1, "3", a.et2, "4", a.et6, "90"), "角度A=36.8699", "角度B=53.1301", "边长c=5.0000");
        a.clear();
        // b=4 and c=5 with A=90° give a=√41=6.4031 and B=atan(4/5)=38.6598°.
        assertLines(calc(a, a.et2, "4", a.et3, "5", a.et4, "90"), "角度B=38.6598", "角度C=51.3402", "边长a=6.4031");
        a.clear();
        assertLines(calc(a, a.et1, "3", a.et3, "5", a.et5, "90"), "角度A=30.9638", "角度C=59.0362", "边长b=5.8310");
        // a=107, b=100, A=40°: sin B=100·sin40°/107≈0.6007, so B=36.9226°. The other solution,
        // 143.08°, plus A exceeds 180°, so C=103.0774° and c=107·sin C/sin40°=162.1453.
        a.clear();
        // Two sides and the angle that faces one of them, sides in the hundreds: one triangle.
        assertLines(calc(a, a.et1, "107", a.et2, "100", a.et4, "40"), "角度B=36.9226", "角度C=103.0774", "边长c=162.1453");
    }

    @Test
    public void circleFromTheAreaGrid() {
        CalculateActivity a = fromGrid(0, 2);
        // The title comes from the grid's "name" extra.
        assertEquals("圆形", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        calc(a, a.et1, "0");
        // A diameter of 0 is refused with a toast.
        assertEquals("直径不能为0", ShadowToast.getTextOfLatestToast());
        assertLines(calc(a, a.et1, "2"), "面积=3.1416", "周长=6.2832");
    }

    @Test
    public void ellipse() {
        CalculateActivity a = open(AREA, 3);
        // Semi-axes 5 and 3 give area 15π=47.1239, focal distance 2·√(25−9)=8 and perimeter
        // 2π·3+4·(5−3)=26.8496.
        assertLines(calc(a, a.et1, "5", a.et2, "3"), "面积=47.1239", "周长=26.8496", "焦距=8.0000");
    }

    @Test
    public void circleRing() {
        CalculateActivity a = open(AREA, 4);
        // Outer radius 10 and width 4 leave an inner radius of 6. At 90° the area is
        // (100−36)π/4=16π, the arcs are 5π and 3π, and the perimeter is 8π+2·4=33.1327.
        assertLines(calc(a, a.et1, "10", a.et2, "4", a.et3, "90"), "圆环面积=50.2655", "圆环外弧长=15.7080",
                "圆环内弧长=9.4248", "圆环周长=33.1327");
    }

    @Test
    public void ellipseRing() {
        CalculateActivity a = open(AREA, 5);
        // The inner semi-axes are 4 and 2, and the middle ellipse uses 4.5 and 2.5:
        // 2π·2.5+4·2=23.7080. The shaded area is 15π−8π=7π.
        assertLines(calc(a, a.et1, "5", a.et2, "3", a.et3, "4", a.et4, "2"), "外椭圆面积=47.1239", "内椭圆面积=25.1327",
                "阴影面积=21.9911", "外椭圆周长=26.8496", "内椭圆周长=20.5664", "中间椭圆周长=23.7080");
    }

    @Test
    public void diamond() {
        CalculateActivity a = open(AREA, 6);
        // Side 5 at 60° gives diagonals 2·5·cos30°=8.6603 and 2·5·sin30°=5, and area
        // 25·sin60°=21.6506.
        assertLines(calc(a, a.et1, "5", a.et2, "60"), "长对角线A=8.6603", "短对角线B=5.0000", "面积=21.6506");
        a.condition2Rb.performClick();
        // Switching the condition empties the inputs.
        assertEquals(0, a.et1.length());
        // Diagonals 8 and 6 give side 5, angle 2·atan(3/4)=73.7398° and area 8·6/2=24.
        assertLines(calc(a, a.et3, "8", a.et4, "6"), "夹角α=73.7398", "边长=5.0000", "面积=24.0000");
    }

    @Test
    public void trapezoid() {
        CalculateActivity a = open(AREA, 7);
        // (3+5)/2·4=16.
        assertLines(calc(a, a.et1, "3", a.et2, "5", a.et3, "4"), "面积=16.0000");
    }

    @Test
    public void trapezoidHeight() {
        CalculateActivity a = open(AREA, 8);
        assertLines(calc(a, a.et1, "10", a.et2, "4", a.et3, "1", a.et4, "2"), "h=8.0000");
    }

    @Test
    public void flatQuadrilateral() {
        CalculateActivity a = open(AREA, 9);
        assertLines(calc(a, a.et1, "2", a.et2, "4", a.et3, "3", a.et4, "5", a.et5, "1"), "面积=20.0000");
    }

    @Test
    public void arbitrarilyQuadrilateral() {
        CalculateActivity a = open(AREA, 10);
        // Diagonal 10 with heights 3 and 4 gives 10·(3+4)/2=35.
        assertLines(calc(a, a.et1, "10", a.et3, "3", a.et4, "4"), "面积=35.0000");
        a.condition2Rb.performClick();
        // Diagonals 6 and 8 at 30° give ½·6·8·sin30°=12.
        assertLines(calc(a, a.et1, "6", a.et2, "8", a.et5, "30"), "面积=12.0000");
    }

    @Test
    public void regularPolygon() {
        CalculateActivity a = open(AREA, 11);
        // Side 2 with six sides: central angle 60°, interior angle 120°, outer radius 2, inner
        // radius √3=1.7321 and area 6√3=10.3923.
        assertLines(calc(a, a.et1, "2", a.et2, "6"), "中心角=60.0000", "内角β=120.0000", "外径=2.0000",
                "内径=1.7321", "面积=10.3923", "周长=12.0000");
    }

    @Test
    public void bisectorCircle() {
        CalculateActivity a = open(AREA, 12);
        assertLines(calc(a, a.et1, "100", a.et3, "6"), "L1=50.0000", "L2=86.6025");
    }

    @Test
    public void sector() {
        CalculateActivity a = open(AREA, 13);
        // Radius 2 at 90° gives arc π, chord 2√2, height 2−√2 and perimeter π+4; the last value is
        // 4−π=0.8584.
        assertLines(calc(a, a.et1, "2", a.et3, "90"), "弧长l=3.1416", "弦长c=2.8284", "弦高h=0.5858",
                "周长=7.1416", "面积=3.1416", "角缘面积=0.8584");
        a.clear();
        // The inverse case: arc π and height 2−√2 must give back r=2 and 90° within 1e-3.
        String fromArcAndHeight = calc(a, a.et2, "3.14159265", a.et5, "0.58578644");
        assertEquals(2, shownValue(fromArcAndHeight, "半径r"), 1e-3);
        assertEquals(90, shownValue(fromArcAndHeight, "圆心角α"), 1e-3);
    }

    @Test
    public void arcuate() {
        CalculateActivity a = open(AREA, 14);
        // Chord 8 and height 2 give r=(4²+2²)/(2·2)=5 and angle 2·asin(4/5)=106.2602°. The arc is
        // 5·1.8546=9.2730 and the area 23.1824−12=11.1824.
        assertLines(calc(a, a.et4, "8", a.et5, "2"), "半径r=5.0000", "圆心角α=106.2602", "弧长l=9.2730",
                "周长=17.2730", "面积=11.1824", "角缝面积=10.1510");
        a.clear();
        assertEquals(2, shownValue(calc(a, a.et2, "3.14159265", a.et5, "0.58578644"), "半径r"), 1e-3);
    }

    @Test
    public void arcLofting1() {
        CalculateActivity a = open(AREA, 15);
        // r=10 at 60° in 2 parts gives arc 10π/3, chord 10 and height 10−10·cos30°=1.3397. The
        // rows run from the middle to the end, each covering half the arc.
        assertLines(calc(a, a.et1, "10", a.et3, "60", a.et11, "2"), "弧长l=10.4720", "弦长c=10.0000", "弦高=1.3397");
        assertEquals(Arrays.asList(row("1", "1.3397", "5.2360"), row("2", "0.0000", "5.2360")), table(a));
        a.clear();
        assertEquals(10, shownValue(calc(a, a.et2, "10.4719755", a.et5, "1.3397460", a.et11, "2"), "半径r"), 1e-3);
        a.condition3Rb.performClick();
        // Custom steps with stray spaces put points at 1 and 1+2=3 from the middle. The heights
        // are √99−8.6603=1.2896 and √91−8.6603=0.8791, and the arcs are 10·asin0.1=1.0017 and
        // 10·(asin0.3−asin0.1)=2.0453.
        calc(a, a.et1, "10", a.et3, "60", a.et11, " 1  2");
        assertEquals(Arrays.asList(row("1", "1.2896", "1.0017"), row("2", "0.8791", "2.0453")), table(a));
        // From the chord end, the second step crosses the midpoint: 1 on each side.
        a.smallCondition2Rb.performClick();
        // From the chord end at 5, steps 4 and 2 reach 1 and −1. The arcs are
        // 10·(asin0.5−asin0.1)=4.2343, then 10·2·asin0.1=2.0033.
        calc(a, a.et1, "10", a.et3, "60", a.et11, "4 2");
        assertEquals(Arrays.asList(row("1", "1.2896", "4.2343"), row("2", "1.2896", "2.0033")), table(a));
    }

    @Test
    public void arcLofting2() {
        CalculateActivity a = open(AREA, 16);
        // The same arc as arcLofting1 with 5 in et11: heights are offset by 5, with the end row
        // first.
        assertLines(calc(a, a.et1, "10", a.et3, "60", a.et11, "5", a.et12, "2"), "弧长l=10.4720", "弦长c=10.0000", "弦高=1.3397");
        assertEquals(Arrays.asList(row("1", "5.0000", "5.2360"), row("2", "6.3397", "5.2360")), table(a));
        // Only et12 changes; the other fields keep their text.
        calc(a, a.et12, "3");
        assertEquals(Arrays.asList(row("1", "5.1399", "3.5615"), row("2", "5.1399", "3.3490"), row("3", "6.3397", "3.5615")), table(a));
        a.condition3Rb.performClick();
        calc(a, a.et1, "10", a.et3, "60", a.et11, "5", a.et12, "1 2");
        // The arc columns repeat arcLofting1's custom steps: 1.0017 and 2.0453, then 4.2343 and
        // 2.0033.
        assertEquals(Arrays.asList(row("1", "5.0501", "1.0017"), row("2", "5.4606", "2.0453")), table(a));
        a.smallCondition2Rb.performClick();
        calc(a, a.et1, "10", a.et3, "60", a.et11, "5", a.et12, " 4  2");
        assertEquals(Arrays.asList(row("1", "5.0501", "4.2343"), row("2", "5.0501", "2.0033")), table(a));
        // Back to condition 1 for the inverse case, which must give r=10 within 1e-3.
        a.condition1Rb.performClick();
        assertEquals(10, shownValue(calc(a, a.et2, "10.4719755", a.et5, "1.3397460", a.et11, "5", a.et12, "2"), "半径r"), 1e-3);
    }

    @Test
    public void ellipticalLofting() {
        CalculateActivity a = open(AREA, 17);
        calc(a, a.et1, "10", a.et2, "5", a.et11, "4");
        List<String> heights = new ArrayList<>();
        for (List<String> row : table(a)) {
            heights.add(row.get(1));
        }
        // a=10, b=5 in 4 parts places points at x=−5, 0, 5 and 10. Then 5·√(1−x²/100) gives
        // 4.3301, 5, 4.3301 and 0.
        assertEquals(Arrays.asList("4.3301", "5.0000", "4.3301", "0.0000"), heights);
        a.condition2Rb.performClick();
        a.smallCondition2Rb.performClick();
        calc(a, a.et1, "10", a.et2, "5", a.et11, "4");
        assertEquals("4.0000", table(a).get(0).get(1));
        a.condition3Rb.performClick();
        calc(a, a.et1, "10", a.et2, "5", a.et11, " 1 2");
        // Steps 1 and 2 from the end at x=10 reach 9 and 7: 5·√0.19=2.1794 and 5·√0.51=3.5707.
        assertEquals(Arrays.asList(row("1", "2.1794"), row("2", "3.5707")), table(a));
    }

    @Test
    public void internalDiagonalBrace() {
        CalculateActivity a = open(AREA, 18);
        // Sides 3 and 4 give diagonal √(9+16)=5.
        assertLines(calc(a, a.et1, "3", a.et2, "4", a.et3, "1"), "对角线d=5.0000", "角度α=48.4069", "角度β=41.5931",
                "长度b1=1.3371", "长度b2=2.6629", "长度s=0.8876");
    }

    @Test
    public void cubeFromTheVolumeGrid() {
        CalculateActivity a = fromGrid(1, 0);
        // Edge 2 gives surface 24, volume 8 and diagonal 2√3. The 2·3·4 cuboid gives surface
        // 2·(6+12+8)=52 and diagonal √29=5.3852.
        assertLines(calc(a, a.et1, "2"), "正方体表面积=24.0000", "正方体体积=8.0000", "正方体对角线长=3.4641");
        a.condition2Rb.performClick();
        assertLines(calc(a, a.et3, "2", a.et4, "3", a.et5, "4"), "长方体表面积=52.0000", "长方体体积=24.0000", "长方体对角线长=5.3852");
    }

    @Test
    public void roundBall() {
        CalculateActivity a = open(VOLUME, 1);
        // Diameter 2 gives surface 4π and volume 4π/3.
        assertLines(calc(a, a.et1, "2"), "球体表面积=12.5664", "球体体积=4.1888");
    }

    @Test
    public void ballDeficiency() {
        CalculateActivity a = open(VOLUME, 2);
        // Base radius 3 and height 1 give cap area π·(9+1)=10π and volume π·1·(27+1)/6=14.6608.
        assertLines(calc(a, a.et1, "3", a.et3, "1"), "球冠面积=31.4159", "球缺体积=14.6608");
    }

    @Test
    public void ballPlatform() {
        CalculateActivity a = open(VOLUME, 3);
        // Radii 1 and 2 with height 1 give π·(3+12+1)/6=8.3776.
        assertLines(calc(a, a.et1, "1", a.et3, "2", a.et5, "1"), "球台体积=8.3776");
    }

    @Test
    public void cylinder() {
        CalculateActivity a = open(VOLUME, 4);
        // r=2 and h=5 give lateral area 20π and total 20π+2·4π=28π.
        assertLines(calc(a, a.et1, "2", a.et3, "5"), "圆柱侧面积=62.8319", "圆柱总面积=87.9646", "圆柱体积=62.8319");
    }

    @Test
    public void hollowCylinder() {
        CalculateActivity a = open(VOLUME, 5);
        // Radii 3 and 2 with height 1 give π·(9−4)=5π.
        assertLines(calc(a, a.et1, "3", a.et3, "2", a.et5, "1"), "空心圆柱体积=15.7080");
    }

    @Test
    public void chamferedCylinder() {
        CalculateActivity a = open(VOLUME, 6);
        // Radius 2 with heights 3 and 5 averages to 4, so lateral area and volume are both 16π.
        // The surface is 16π+4π+π·2·√5=76.8815.
        assertLines(calc(a, a.et1, "2", a.et3, "3", a.et5, "5"), "侧面积=50.2655", "表面积=76.8815", "体积=50.2655");
    }

    @Test
    public void circularPlatform() {
        CalculateActivity a = open(VOLUME, 7);
        // Radii 1 and 2 with height 3 give volume π·3·(1+2+4)/3=7π, slant √10, lateral area
        // 3π·√10, and surface that plus 5π.
        assertLines(calc(a, a.et1, "1", a.et3, "2", a.et5, "3"), "圆台体积=21.9911", "母线L=3.1623", "侧面积=29.8038", "表面积=45.5117");
    }

    @Test
    public void cone() {
        CalculateActivity a = open(VOLUME, 8);
        // r=3 and h=4 give slant 5, curved area 15π, total 24π and volume 12π.
        assertLines(calc(a, a.et1, "3", a.et3, "4"), "斜面高=5.0000", "曲面表面积=47.1239", "圆锥表面积=75.3982", "圆锥体积=37.6991");
    }

    @Test
    public void barrel() {
        CalculateActivity a = open(VOLUME, 9);
        // π·3·(2·2²+1²)/12=2.25π=7.0686.
        assertLines(calc(a, a.et1, "2", a.et3, "1", a.et5, "3"), "体积=7.0686");
    }

    @Test
    public void ring() {
        CalculateActivity a = open(VOLUME, 10);
        // 2π²·2·1²=4π²=39.4784.
        assertLines(calc(a, a.et1, "2", a.et3, "1"), "体积=39.4784");
    }

    @Test
    public void triangularCone() {
        CalculateActivity a = open(VOLUME, 11);
        // Sides 3, 4, 5 give base area 6 and volume 6·4/3=8; condition 2 takes the base area 6
        // directly.
        assertLines(calc(a, a.et1, "3", a.et2, "4", a.et3, "5", a.et4, "4"), "体积=8.0000");
        a.condition2Rb.performClick();
        assertLines(calc(a, a.et1, "6", a.et4, "4"), "体积=8.0000");
    }

    @Test
    public void pyramid() {
        CalculateActivity a = open(VOLUME, 12);
        // Base 6 and height 4 give slant √(9+16)=5, edge √34 and lateral area 4·½·6·5=60.
        assertLines(calc(a, a.et1, "6", a.et3, "4"), "斜面高=5.0000", "棱长=5.8310", "侧面积=60.0000",
                "底面积=36.0000", "总面积=96.0000", "体积=48.0000");
    }

    @Test
    public void trapezoidVolume() {
        CalculateActivity a = open(VOLUME, 13);
        assertLines(calc(a, a.et1, "4", a.et2, "2", a.et3, "3", a.et4, "1", a.et5, "6"), "体积=38.0000",
                "左/右面积=12.1655", "前/后面积=18.2483", "表面积=74.8276");
    }

    @Test
    public void pyramidTable() {
        CalculateActivity a = open(VOLUME, 14);
        // Base areas 4 and 16 with height 3 give 3·(4+16+√64)/3=28.
        assertLines(calc(a, a.et5, "4", a.et7, "16", a.et9, "3"), "体积=28.0000");
        a.condition2Rb.performClick();
        // Condition 2 relabels the rows as perimeters and a slant height.
        assertEquals("上底周长", a.tv1.getText().toString());
        assertEquals("棱台侧面高", a.tv9.getText().toString());
        // ½·(8+16)·3=36, and adding the bases 4 and 16 gives 56.
        assertLines(calc(a, a.et1, "8", a.et3, "16", a.et9, "3", a.et5, "4", a.et7, "16"), "侧面积=36.0000", "表面积=56.0000");
        a.condition1Rb.performClick();
        // Back to condition 1 restores the height label.
        assertEquals("棱台高", a.tv9.getText().toString());
        assertLines(calc(a, a.et5, "4", a.et7, "16", a.et9, "3"), "体积=28.0000");
    }

    @Test
    public void wedge() {
        CalculateActivity a = open(VOLUME, 15);
        // (2·4+2)·3·6/6=30.
        assertLines(calc(a, a.et1, "4", a.et2, "3", a.et3, "2", a.et4, "6"), "体积=30.0000");
    }
}
