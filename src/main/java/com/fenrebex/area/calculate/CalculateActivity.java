/*
 * Opens the calculator for one shape, chosen by the "type" and "index" extras. It binds every row,
 * label, input and choice of one shared layout into fields, then builds a DecimalFormat with the
 * stored number of decimals. It creates the shape from the area or volume table by reflection and
 * hands it this activity so it can set up its rows. Calculate clears the result table, runs the
 * shape and turns input that fails to parse into a toast. The picture opens the same index of the
 * inside-image tables full screen.
 */
package com.fenrebex.area.calculate;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrebex.area.R;
import com.fenrebex.area.activity.PhotoActivity;
import com.fenrebex.area.base.BaseActivity;
import com.fenrebex.area.base.Data;
import com.fenrebex.area.calculate.areaAlgorithm.*;
import com.fenrebex.area.calculate.volumeAlgorithm.*;
import com.fenrebex.area.utils.SPManager;

import java.text.DecimalFormat;

/**
 * Calculator screen of one shape. Extras: "index" (position in the grid), "name" (title) and
 * "type" (1 area, 2 volume). The shape's BaseSF shows the rows it needs and computes on the
 * calculate button.
 */
public class CalculateActivity extends BaseActivity {

    /**
     * Shapes in the order of the grids: area pictures in_1 ... in_19, volume pictures in_v_1 ...
     * in_v_16.
     */
    private static final Class<?>[] AREA_SHAPES = {RightTriangle.class, ArbitrarilyTriangle.class,
            Circle.class, Ellipse.class, CircleRing.class, EllipseRing.class, Diamond.class,
            Trapezoid.class, TrapezoidHeight.class, FlatQuadrilateral.class,
            ArbitrarilyQuadrilateral.class, RegularPolygon.class, BisectorCircle.class, Sector.class,
            Arcuate.class, ArcLofting1.class, ArcLofting2.class, EllipticalLofting.class,
            InternalDiagonalBrace.class};
    /**
     * Index 0 is Cube and index 8 is Cone; any type other than 1 reads this table. Each class must
     * extend BaseSF and have an accessible no-argument constructor, or initViewData throws.
     */
    private static final Class<?>[] VOLUME_SHAPES = {Cube.class, RoundBall.class,
            BallDeficiency.class, BallPlatform.class, Cylinder.class, HollowCylinder.class,
            ChamferedCylinder.class, CircularPlatform.class, Cone.class, Barrel.class, Ring.class,
            TriangularCone.class, Pyramid.class, TrapezoidVolume.class, PyramidTable.class,
            Wedge.class};

    /**
     * Named after the layout ids, which skip 8 and 10. They are public so the shape, which
     * receives this activity, and the tests can reach them.
     */
    public LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll9, ll11, ll12;
    public TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv9, tv11, tv12;
    public EditText et1, et2, et3, et4, et5, et6, et7, et9, et11, et12;
    public RadioGroup radioGroup, smallRadioGroup;
    public RadioButton condition1Rb, condition2Rb, condition3Rb, smallCondition1Rb, smallCondition2Rb;
    public TextView smallConditionTv, illustrationTv, tipsTv, resultTv;
    public ImageView imgIv, imgDetailIv;
    /**
     * Holds the lofting table: its first child is read as the header, later children as TableRows
     * of TextViews.
     */
    public TableLayout resultTl;
    /**
     * Results show SPManager.getAccuracy() decimal places.
     */
    public DecimalFormat df;

    private ImageView backIv;
    private TextView titleTv;
    private Button calculateBtn;
    /**
     * Set from the extras in initViewData; initListeners also uses them to pick the picture, so
     * the picture arrays must follow the shape tables' order.
     */
    private int index, type;
    /**
     * Created anew for each screen and kept for the calculate button.
     */
    private BaseSF shape;

    @Override
    public void initViews() {
        // The layout must be set first, or every findViewById below returns null.
        setContentView(R.layout.activity_calculate);
        backIv = findViewById(R.id.iv_back);
        titleTv = findViewById(R.id.tv_title);
        calculateBtn = findViewById(R.id.btn_calculate);
        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        ll5 = findViewById(R.id.ll5);
        ll6 = findViewById(R.id.ll6);
        ll7 = findViewById(R.id.ll7);
        ll9 = findViewById(R.id.ll9);
        ll11 = findViewById(R.id.ll11);
        ll12 = findViewById(R.id.ll12);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv9 = findViewById(R.id.tv9);
        tv11 = findViewById(R.id.tv11);
        tv12 = findViewById(R.id.tv12);
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        et5 = findViewById(R.id.et5);
        et6 = findViewById(R.id.et6);
        et7 = findViewById(R.id.et7);
        et9 = findViewById(R.id.et9);
        et11 = findViewById(R.id.et11);
        et12 = findViewById(R.id.et12);
        radioGroup = findViewById(R.id.radio_group);
        smallRadioGroup = findViewById(R.id.small_radio_group);
        condition1Rb = findViewById(R.id.rb_condition1);
        condition2Rb = findViewById(R.id.rb_condition2);
        condition3Rb = findViewById(R.id.rb_condition3);
        smallCondition1Rb = findViewById(R.id.rb_small_condition1);
        smallCondition2Rb = findViewById(R.id.rb_small_condition2);
        smallConditionTv = findViewById(R.id.tv_small_condition);
        illustrationTv = findViewById(R.id.tv_illustration);
        tipsTv = findViewById(R.id.tv_tips);
        resultTv = findViewById(R.id.tv_result);
        imgIv = findViewById(R.id.iv_img);
        imgDetailIv = findViewById(R.id.iv_img_detail);
        resultTl = findViewById(R.id.tl_result);
    }

    @Override
    public void initViewData() {
        // Missing extras open the first area shape. The index is used without a bounds check, so
        // it must lie inside the chosen table.
        index = getIntent().getIntExtra("index", 0);
        type = getIntent().getIntExtra("type", 1);
        titleTv.setText(getIntent().getStringExtra("name"));
        int accuracy = SPManager.getAccuracy();
        // Fixed decimals: with accuracy 4, 6.0 shows as "6.0000" and π as "3.1416"; with 2, π
        // shows as "3.14". The "0" pattern keeps at least one integer digit and no grouping.
        df = new DecimalFormat("0");
        df.setMinimumFractionDigits(accuracy);
        df.setMaximumFractionDigits(accuracy);
        try {
            // Type 1 picks the area table and anything else the volume table. A failing reflective
            // call surfaces as IllegalStateException, so the screen never runs without a shape.
            shape = (BaseSF) (type == 1 ? AREA_SHAPES : VOLUME_SHAPES)[index].getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs after df exists, so the shape can format results from its setup on.
        shape.initView(this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        backIv.setOnClickListener(v -> finish());
        // Runs synchronously on the click, so resultTv can be read right after performClick.
        calculateBtn.setOnClickListener(v -> {
            // Lofting tables are appended, so the previous table goes first.
            resultTl.removeAllViews();
            // Only NumberFormatException becomes a toast. resultTv is not cleared here, so an
            // earlier result text stays when parsing fails.
            try {
                shape.calculate();
            } catch (NumberFormatException e) {
                // Text such as "." or "-" passes the shapes' empty checks but is no number.
                Toast.makeText(this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
            }
        });
        // The same index selects from Data's inside-image arrays: volume index 8 opens in_v_9.
        imgIv.setOnClickListener(v -> PhotoActivity.startPhotoA(this,
                (type == 1 ? Data.areaInsideImg : Data.volumeInsideImg)[index]));
    }

    /**
     * Empties every input and the results.
     */
    public void clear() {
        // Covers the same ten inputs the fields name; radio choices and which rows show are left
        // as they are.
        for (EditText et : new EditText[]{et1, et2, et3, et4, et5, et6, et7, et9, et11, et12}) {
            et.setText("");
        }
        resultTv.setText("");
        resultTl.removeAllViews();
    }
}
