/*
 * Shows one unit category picked by the "category" intent extra and converts the number typed in
 * the 'from' field into the 'to' field, using a custom keyboard rather than the system one.
 * onCreate wires views and listeners, then runs updateFromUnit and updateToUnit, each of which
 * refreshes its labels and calls convert unless skipUpdate is set. convert parses the input,
 * stores the base value on the category, formats the result and ranks unit pairs by frequency in
 * stored preferences. changeMode swaps between the keyboard and the unit list, and it needs the
 * menu items created in onCreateOptionsMenu. Menu handlers and dispatchTouchEvent return focus to
 * the keyboard.
 */
package develop.unitconverter.activities.converter;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.CalcInput;
import app.keyboard.KeyboardLayout;
import app.converter.ClearClickListener;
import app.converter.ConverterDrawer;
import app.converter.ConverterHolder;
import app.converter.CursorShowClickListener;
import app.converter.CursorShowLongClickListener;
import app.converter.DecrementListener;
import app.core.screens.converter.FromSelectionActionCallback;
import app.converter.FromUnitClickListener;
import app.converter.IncrementListener;
import app.converter.InputTextWatcher;
import app.converter.KeyboardButtonPadder;
import app.converter.KeyboardFocusListener;
import app.converter.SelectionActionCallback;
import app.converter.SwapClickListener;
import app.converter.ToUnitClickListener;
import ui.dialogs.ModeEquationDialog;
import ui.mode.InputMode;
import app.converter.units.ConversionsAdapter;
import app.converter.unit.ExponentItem;
import app.converter.unit.PrecisionItem;
import app.converter.unit.UnitItem;
import app.converter.unit.UnitStore;
import app.converter.unit.UnitValue;
import app.locale.BaseActivity;
import app.locale.LanguageManager;
import app.language.Language;
import ui.repeat.RepeatTouchListener;
import develop.unitconverter.UnitConverter;
import java.util.HashMap;
import uc.unitconverter.R;

/**
 * An activity that displays unit conversion.
 * @see KeyboardLayout for layout of the keyboard.
 * @see BaseActivity
 */
public class ConverterActivity extends BaseActivity
{
	/**
	 * The 'from unit' of the last ranked conversion.
	 */
	public static UnitValue lastFromUnitData;
	/**
	 * The 'to unit' of the last ranked conversion.
	 */
	public static UnitValue lastToUnitData;

	public UnitConverter app;
	public UnitStore unitStore;
	public	UnitItem converter;

	/**
	 * Loaded in onCreate; updateFromUnit may append a vowel to it and then adds a space before the
	 * symbol.
	 */
	public String convertFromText;

	/**
	 * Loaded in onCreate with a trailing space already added, so updateToUnit appends the symbol
	 * directly.
	 */
	public String convertToText;

	public ConverterDrawer navigator;

	public MenuItem closeDrawerItem;
	public MenuItem settingsItem;

	public TextView roundingText;


	/**
	 * These menu items stay null until onCreateOptionsMenu runs, and changeMode, showEquationMode
	 * and showUnitsMode use them without a null check.
	 */
	public MenuItem keyboardItem;
	public MenuItem unitsItem;
	public MenuItem equationItem;

	/**
	 * Says whether we are in equation mode
	 */

	public boolean equationModeActive;
	/**
	 * The 'from unit' header.
	 */
	public TextView fromUnitLabel;
	/**
	 * The 'to unit' header.
	 */
	public TextView toUnitLabel;
	/**
	 * Text of the selection of the 'from unit'.
	 */
	public TextView fromSelectionText;
	/**
	 * Text of the selection of the 'to unit'.
	 */
	public TextView toSelectionText;
	/**
	 * The converter layout.
	 */
	public LinearLayout converterLayout;
	/**
	 * The layout with the mode buttons.
	 */
	public RelativeLayout modesLayout;

	/**
	 * The layout of the input to change the unit to convert on top.
	 */
	public LinearLayout fromSelectionLayout;
	/**
	 * The layout of the input to change the unit to convert to on top.
	 */
	public LinearLayout toSelectionLayout;

	/**
	 * The layout of the keyboard.
	 */
	public LinearLayout keyboardLayout;
	/**
	 * The keyboard.
	 */
	public CalcInput keyboard;
	/**
	 * The input to convert. (the from unit input)
	 */
	public EditText fromUnitInput;
	/**
	 * The input of the value conversion result. (the to unit input)
	 */
	public EditText toUnitInput;
	/**
	 * Cached data of the lastly selected 'from unit'.

	 */
	public UnitValue fromUnitData;
	/**
	 * Cached data of the lastly selected 'to unit'.

	 */
	public UnitValue toUnitData;
	/**
	 * Skips the conversion when a unit is updated.
	 */
	public boolean skipUpdate = false;

	/**
	 * Whether a conversion between the same unit should still be counted.
	 */
	public boolean pendingUpdate = true;

	public  Language language;
	public Button minusButton;
	public Button plusButton;
	/**
	 * Null until the first changeMode call, so that call has no earlier mode to hide.
	 */
	public InputMode mode;
	/**
	 * Created lazily the first time UNITS mode is shown, which is why refreshUnits checks the
	 * adapter for null.
	 */
	public RecyclerView unitsRecycler;
	public ConversionsAdapter unitsAdapter;

	/**
	 * Initializes the activity.
	 * @param savedInstanceState the data saved in the last session.
	 * @see #updateFromUnit()
	 * @see #updateToUnit()
	 */
	@Override
	public
	void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The content view must be set before any findViewById below, and all views and the
		// keyboard must exist before the final updateFromUnit and updateToUnit calls, because both
		// reach convert.
		this.setContentView(R.layout.converter);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Read and cleared once in onCreateOptionsMenu to choose the starting mode after a
		// recreation.
		restored = savedInstanceState != null;

		this.app = (UnitConverter) this.getApplication();
		this.unitStore = this.app.getUnitManager();
		// Defaults to category 0 when the intent has no "category" extra.
		this.converter = this.unitStore.findItem(this.getIntent().getIntExtra("category", 0));
		this.setTitle(this.converter.title.toUpperCase());

		navigator = new ConverterDrawer(this);

		converter.initChildren();

		this.converterLayout = this.findViewById(R.id.linearlayout_converter);
		this.modesLayout = this.findViewById(R.id.relativelayout_converter_modes);
		this.fromUnitLabel = this.findViewById(R.id.textview_converter_fromUnit);
		this.toUnitLabel = this.findViewById(R.id.textview_converter_toUnit);
		roundingText = this.findViewById(R.id.textview_converter_rounding);
		// The category item must also be a PrecisionItem, or this cast throws.
		roundingText.setText(Integer.toString(((PrecisionItem) this.converter).getPrecision()));

		this.fromUnitInput = this.findViewById(R.id.edittext_converter_fromUnit);
		this.toUnitInput = this.findViewById(R.id.edittext_converter_toUnit);

		this.fromUnitInput.setOnClickListener(new CursorShowClickListener(this));
		this.fromUnitInput.setOnLongClickListener(new CursorShowLongClickListener(this));
		this.fromUnitInput.setOnFocusChangeListener(new KeyboardFocusListener(this));
		this.fromUnitInput.addTextChangedListener(new InputTextWatcher(this));
		this.fromUnitInput.setCustomSelectionActionModeCallback(new FromSelectionActionCallback(this));

		// TYPE_NULL stops a system input method from editing the result field.
		// setTextIsSelectable below still allows selecting and copying.
		this.toUnitInput.setInputType(InputType.TYPE_NULL);
		this.toUnitInput.setCustomSelectionActionModeCallback(new SelectionActionCallback(this));

		// setShowSoftInputOnFocus exists only from Lollipop on, so older versions rely on the
		// TYPE_NULL setting alone.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			this.fromUnitInput.setShowSoftInputOnFocus(false);
			this.toUnitInput.setShowSoftInputOnFocus(false);
		}

		this.fromUnitInput.setTextIsSelectable(true);
		this.toUnitInput.setTextIsSelectable(true);

		this.fromSelectionLayout = this.findViewById(R.id.linearlayout_converter_fromUnit_selection);
		this.toSelectionLayout = this.findViewById(R.id.linearlayout_converter_toUnit_selection);

		this.fromSelectionText = this.findViewById(R.id.textview_converter_fromUnit_selection);
		this.toSelectionText = this.findViewById(R.id.textview_converter_toUnit_selection);

		this.fromSelectionLayout.setOnClickListener(new FromUnitClickListener(this));
		this.toSelectionLayout.setOnClickListener(new ToUnitClickListener(this));

		clearButton = this.findViewById(R.id.button_converter_clear);
		swapButton = this.findViewById(R.id.button_converter_swap);
		minusButton = this.findViewById(R.id.button_converter_minus);
		plusButton = this.findViewById(R.id.button_converter_plus);

		clearButton.setOnClickListener(new ClearClickListener(this));
		swapButton.setOnClickListener(new SwapClickListener(this));
		minusButton.setOnTouchListener(new RepeatTouchListener(690, 200, new DecrementListener(this)));
		plusButton.setOnTouchListener(new RepeatTouchListener(690, 200, new IncrementListener(this)));

		this.keyboardLayout = this.findViewById(R.id.linearlayout_converter_keyboard);
		// The keyboard types into fromUnitInput; ConverterHolder receives its events.
		this.keyboard = new CalcInput(this, this.fromUnitInput, keyboardLayout, KeyboardLayout.BASIC);
		this.keyboard.listener = new ConverterHolder(this);

		this.convertFromText = getResources().getString(R.string.converter_convertFrom);
		this.convertToText = getResources().getString(R.string.converter_convertTo) + " ";

		language = app.getLocaleHelper().detectLanguage();

		updateFromUnit();
		updateToUnit();
	}

	public InputMode getMode()
	{
		return this.mode;
	}

	@Override
	public void onBackPressed()
	{
		if(this.navigator.opened)
		{
			this.navigator.hide();
		}
		else
		{
			super.onBackPressed();
		}
	}

	public final void changeMode(InputMode mode)
	{
		// When the mode is unchanged the method returns early, so views are not rebuilt and the
		// units list is not refreshed again.
		InputMode currentMode = this.getMode();
		if(currentMode != null)
		{
			if(currentMode != mode)
			{
				switch(this.getMode())
				{
					case KEYBOARD:
						this.keyboardItem.setVisible(false);
						this.keyboardLayout.setVisibility(View.GONE);
						break;

					case UNITS:
						this.unitsItem.setVisible(false);
						this.unitsRecycler.setVisibility(View.GONE);
						break;
				}
			}
			else
                return;
		}

		switch(mode)
		{
			case KEYBOARD:
				this.keyboardItem.setVisible(true);
				this.keyboardLayout.setVisibility(View.VISIBLE);

				// The padding runs only once per activity. post defers each KeyboardButtonPadder
				// until the button is laid out.
				if(!this.keyboardInitialized)
				{
					for(ImageButton button : new ImageButton[]{
							this.findViewById(R.id.imagebutton_keyboard_ok),
							this.findViewById(R.id.imagebutton_keyboard_delete),
							this.findViewById(R.id.button_keyboard_left),
							this.findViewById(R.id.button_keyboard_right)
					})
					{
						button.post(new KeyboardButtonPadder(this, button));
					}

					keyboardInitialized = true;
				}

				break;

			case UNITS:


				if(this.unitsRecycler == null)
				{
					this.unitsRecycler = this.findViewById(R.id.recyclerview_converter_units);

					this.unitsAdapter = new ConversionsAdapter(this);
					this.unitsRecycler.setHasFixedSize(true);
					this.unitsRecycler.setAdapter(unitsAdapter);

					LinearLayoutManager layoutManager = new LinearLayoutManager(this);
					layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
					this.unitsRecycler.setLayoutManager(layoutManager);
				}

				// Refreshes on every switch to UNITS, so the list shows the current value even if
				// it changed while hidden.
				this.refreshUnits();

				this.unitsItem.setVisible(true);
				this.unitsRecycler.setVisibility(View.VISIBLE);
				break;
		}

		// The mode is recorded last; while the visibility changes above run, getMode still returns
		// the previous mode.
		this.setMode(mode);
	}

	public void refreshUnits()
	{

		if(this.unitsAdapter != null)
			this.unitsAdapter.notifyDataSetChanged();
	}

	/**
	 * Converts the value of the 'from unit' input and shows the result.
	 */
	public final void convert()
	{
		// Double.parseDouble trims surrounding whitespace; an empty or non-numeric input throws
		// and leaves parsed null. In that case the result field is cleared and the category's
		// children are reset.
		String input = this.fromUnitInput.getText().toString();
		UnitValue from = this.converter.getFirst();
		UnitValue to = this.converter.getSecond();
		ExponentItem numericFrom = (ExponentItem) from;

		Double parsed = null;
		try
		{
			parsed = Double.parseDouble(input);
		}
		catch(Exception e)
		{
			// Not a number: the value stays empty.
		}

		Double baseValue = null;
		if(parsed != null)
			baseValue = numericFrom.formula.toStandard(parsed);
		from.unit.source = baseValue;

		Object current = from.unit.source;
		// The formatted result is cast to String, so format must return a String or null here.
		String str = (String) (current == null ? null : from.format(current, to));

		// In UNITS mode the list is refreshed before the result text is set, so its rows reflect
		// the new source value.
		if(getMode() == InputMode.UNITS)
		{
			this.refreshUnits();
		}

		if(str != null)
		{
			// Before Lollipop the result is rendered as HTML markup; from Lollipop on the raw
			// string is shown.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
				this.toUnitInput.setText(Html.fromHtml(str));
			else
				this.toUnitInput.setText(str);

			// Rank the units according to frequencies of use.
			if(!this.fromUnitData.equals(lastFromUnitData) || !this.toUnitData.equals(lastToUnitData))
			{
				// Two different units: the category count goes up, the pair count goes up, the
				// 'from' unit gains 3 usage and the 'to' unit gains 2.
				if(!this.fromUnitData.equals(this.toUnitData))
				{
					this.converter.incrementUseCount();

					UnitValue fromUnit = this.fromUnitData;
					UnitValue toUnit = this.toUnitData;
					UnitItem category = fromUnit.unit;
					HashMap counts = fromUnit.conversionCounts;
					// The per-source map of conversion counts is loaded from preferences once and
					// then cached on the 'from' unit.
					if(counts == null)
					{
						// The counts are stored per category under the unit's key followed by "fp".
						if(category.store.prefs.containsNamespaceEntry(Integer.toString(category.getCode()), fromUnit.getIcon() + "fp"))
							counts = (HashMap) category.store.prefs.getNamespaceValue(Integer.toString(category.getCode()), fromUnit.getIcon() + "fp");
						else
							counts = new HashMap<>();
						fromUnit.conversionCounts = counts;
					}
					Integer count = (Integer) counts.get(toUnit.getIcon());
					// A pair seen for the first time is stored as 1. An existing count of 4
					// becomes 5. The whole map is written back after each increment.
					counts.put(toUnit.getIcon(), count == null ? Integer.valueOf(1) : Integer.valueOf(count.intValue() + 1));
					category.store.prefs.putNamespaceValue(Integer.toString(category.getCode()), fromUnit.getIcon() + "fp", counts);
					fromUnit.conversionCounts = counts;

					this.fromUnitData.addUsage(3L);
					this.toUnitData.addUsage(2L);

					// Re-arms counting for the case where both sides later hold the same unit.
					this.pendingUpdate = true;
				}
				else
				{
					// Same unit on both sides: only the category and the 'from' unit are credited,
					// with 3 usage and no pair count. It is counted once until a different-unit
					// conversion sets pendingUpdate again, unless the 'from' unit is not the same
					// object as the last one.
					if(this.pendingUpdate || this.fromUnitData != lastFromUnitData)
					{

						this.converter.incrementUseCount();
						this.fromUnitData.addUsage(3L);

						this.pendingUpdate = false;
					}
				}

				lastFromUnitData = this.fromUnitData;
				lastToUnitData = this.toUnitData;
			}
		}
		else
		{
			this.toUnitInput.setText("");

			this.converter.resetChildren();
			// Both the category's children and its source are cleared, so later formatting sees no
			// stale value.
			this.converter.source = null;
		}
	}

	/**
	 * A static wrapper used to trigger a conversion on a given activity.
	 */
	public static void runConversion(ConverterActivity activity)
	{
		activity.convert();
	}

	/**
	 * A static wrapper that forwards to changeMode.
	 */
	public static void applyMode(ConverterActivity activity, InputMode mode)
	{
		activity.changeMode(mode);
	}

	public void updateToUnit()
	{

		this.toUnitData = this.converter.getSecond();


		// convertToText already ends with a space, so the label reads as prefix, space, symbol and
		// colon.
		this.toUnitLabel.setText(this.convertToText + this.toUnitData.symbol + ":");

		this.toSelectionText.setText(this.toUnitData.description);

		// With skipUpdate set, callers can change both units and convert once themselves instead
		// of converting after each label update.
		if(!this.skipUpdate)
		{

			this.convert();
		}
	}

	public void showEquationMode()
	{
		this.unitsItem.setVisible(false);
		this.equationItem.setVisible(true);
	}

	public void showUnitsMode()
	{
		this.equationItem.setVisible(false);
		this.unitsItem.setVisible(true);
	}

	public void updateFromUnit()
	{
		this.fromUnitData = this.converter.getFirst();


		String prefix = this.convertFromText;
		String symbol = this.fromUnitData.symbol;
		// Czech and Slovak add a vowel to the prefix before symbols starting with 's' or 'z'.
		if(this.language == Language.CZECH
				&& (Character.toLowerCase(symbol.charAt(0)) == 's' || Character.toLowerCase(symbol.charAt(0)) == 'z'))
			prefix += "e";
		else if(this.language == Language.SLOVAK
				&& (Character.toLowerCase(symbol.charAt(0)) == 's' || Character.toLowerCase(symbol.charAt(0)) == 'z'))
			prefix += "o";
		this.fromUnitLabel.setText(prefix + " " + symbol + ":");
		this.fromSelectionText.setText(this.fromUnitData.description);
		if(!this.skipUpdate)
		{
			this.convert();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// On a finger lift, the keyboard refocuses only when a focused input was tapped outside
		// itself but inside the converter layout. For the 'from' input there is one more
		// condition: the tap must also miss the mode bar, both unit selectors, the clear, swap,
		// minus and plus buttons, and the rounding text, so those controls keep their own
		// handling.
		if(event.getAction() == MotionEvent.ACTION_UP
				&& (this.fromUnitInput.hasFocus() && !LanguageManager.isTouchInside(event, this.fromUnitInput)

				|| this.toUnitInput.hasFocus() && !LanguageManager.isTouchInside(event, this.toUnitInput))

				&& LanguageManager.isTouchInside(event, this.converterLayout)

				&& (this.toUnitInput.hasFocus()

				|| this.fromUnitInput.hasFocus() && !(LanguageManager.isTouchInside(event, this.modesLayout)
				|| LanguageManager.isTouchInside(event, this.fromSelectionLayout)
				|| LanguageManager.isTouchInside(event, this.toSelectionLayout)
				|| LanguageManager.isTouchInside(event, this.clearButton) || LanguageManager.isTouchInside(event, this.swapButton)
				|| LanguageManager.isTouchInside(event, this.minusButton) || LanguageManager.isTouchInside(event, this.roundingText)
				|| LanguageManager.isTouchInside(event, this.plusButton)

		)
		)
		)
			this.keyboard.refocus();

		// The event is always passed on, whether or not refocus ran.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		this.getMenuInflater().inflate(R.menu.converter, menu);
		this.settingsItem = menu.findItem(R.id.converter_settings);
		this.closeDrawerItem = menu.findItem(R.id.converter_closeDrawer);
		this.keyboardItem= menu.findItem(R.id.converter_mode_keyboard);
		this.unitsItem = menu.findItem(R.id.converter_mode_units);
		this.equationItem = menu.findItem(R.id.converter_mode_equation);
		// After a recreation the mode is rebuilt from focus: keyboard if the 'from' input kept
		// focus, otherwise units. This must follow the findItem calls, because changeMode uses
		// these items.
		if(restored)
		{
			restored = false;
			changeMode(this.fromUnitInput.hasFocus() ? InputMode.KEYBOARD : InputMode.UNITS);
		}
		else
			this.fromUnitInput.requestFocus();

		// Keeps the equation item visible across menu re-creation once setEquationMode(true) has
		// been called.
		if (this.equationModeActive)
			this.showEquationMode();

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.converter_settings:
				this.keyboard.refocus();

				this.navigator.showState(ConverterDrawer.DrawerState.SETTINGS);
				return true;

			case R.id.converter_mode_keyboard:
				this.keyboard.refocus();
				return true;
			// The units menu item shows the equation mode dialog and swaps this item for the
			// equation item.
			case R.id.converter_mode_units:
				this.keyboard.refocus();
				new ModeEquationDialog().show(this.getFragmentManager(), "equationModeDialog");
				this.showEquationMode();

				return true;
			case R.id.converter_closeDrawer:
				this.navigator.hide();
				return true;

			// The Up arrow acts like Back, so an open drawer closes first.
			case android.R.id.home:
				this.onBackPressed();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}
	public void setEquationMode (boolean equationModeActive)
	{
		this.equationModeActive = equationModeActive;
	}

	public void setMode(InputMode mode)
	{
		this.mode = mode;
	}

	public UnitItem getConverter()
	{
		return this.converter;
	}

	public ConverterDrawer getNavigator()
	{
		return this.navigator;
	}

	public MenuItem getCloseDrawerItem() { return this.closeDrawerItem; }
	public MenuItem getSettingsItem() { return this.settingsItem; }

	/**
	 * True only between a restoring onCreate and the first onCreateOptionsMenu.
	 */
	public boolean restored;
	public boolean keyboardInitialized = false;

	public Button clearButton;

	public Button swapButton;

	public ConversionsAdapter getUnitsAdapter()
	{
		return this.unitsAdapter;
	}
}
