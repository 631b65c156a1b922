/*
 * Holds one factory-data record as an array of strings, one slot per FactoryDataType, and provides
 * what is needed to check a device against it. loadFactoryData reads one value from that type's
 * sysfs file, getExpectedFactoryData builds the record expected for a data revision and model
 * number, and equals compares two records slot by slot. The enum's index ties together the
 * display-name table, the sysfs file-name table and the value array, so all three must keep the
 * same order. isTypeAvailable tells which slots a revision defines, getHardwareRevision reads that
 * revision from the device, and the model helpers convert between model numbers, part numbers and
 * descriptive names.
 */
package com.belnozo.factory;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;

/**
 * Utility class to compare factory data values against the expected ones for a model
 */
public class FactoryDataCheck {
	
	/**
	 * Display names indexed by FactoryDataType.getIndex(); the 32 entries line up with enum
	 * indexes 0 to 31, so getTypeName(CRC) returns "crc".
	 */
	static final String[] FactoryDataNameList = new String[] { "revision", "display_type", "keyboard_type",
		"reader_type", "wlan_type", "bluetooth_type", "gsm_type", "gps_type", "camera_type", "nfc_type",
		"cpu_type", "audio_type", "touch_type", "memory_type", "flash_type", "hardware_rev", "sensor_type",
		"serial_number", "board_serial_number", "product_number", "device_name", "final_test_done","secure_boot_lock",
		"accelerometer_type","gyro_type","compass_type","lightsensor_type","sap_name","device_id","final_test_date_time","electrical_test_done","crc" };

    // sysfs file names under /sys/devices/platform/factory_data/, indexed by FactoryDataType
    static final String[] FactoryDataFileNameList = new String[] {
        "factory_data_factory_revision", "factory_data_display_type", "factory_data_keyboard_type",
        "factory_data_reader_type", "factory_data_wifi_type", "factory_data_bluetooth_type",
        "factory_data_gsm_type", "factory_data_gps_type", "factory_data_camera_type", "factory_data_nfc_type",
        "factory_data_cpu_type", "factory_data_audio_type", "factory_data_touch_type", "factory_data_memory_type",
        "factory_data_flash_type","factory_data_hardware_rev", "factory_data_sensor_type", "factory_data_serial_number",
        "factory_data_board_serial_number","factory_data_product_number","factory_data_device_name", "factory_data_final_test_done",
    	"factory_data_secure_boot_type","factory_data_acc_type","factory_data_gyro_type","factory_data_compass_type","factory_data_lightsensor_type",
    	"factory_data_sap_name","factory_data_device_id","factory_data_final_test_date_time","factory_data_electrical_test_done","factory_data_crc" };

    /**
     * Each constant carries an explicit index equal to its position, which subscripts
     * FactoryDataNameList, FactoryDataFileNameList and the value array; a new constant needs
     * entries at the same index in both string arrays, or getTypeName and loadFactoryData throw
     * ArrayIndexOutOfBoundsException for it.
     */
    public enum FactoryDataType {
        REVISION (0),
        DISPLAY_TYPE  (1),
        KEYBOARD_TYPE (2),
        READER_TYPE   (3),
        WLAN_TYPE     (4),
        BLUETOOTH_TYPE (5),
        GSM_TYPE       (6),
        GPS_TYPE       (7),
        CAMERA_TYPE    (8),
        NFC_TYPE       (9),
        CPU_TYPE        (10),
        AUDIO_TYPE      (11),
        TOUCH_TYPE      (12),
        MEMORY_TYPE     (13),
        FLASH_TYPE      (14),
        HARDWARE_REV    (15),
        SENSOR_TYPE     (16),
        SERIAL_NUMBER   (17),
        BOARD_SERIAL_NUMBER (18),
        PRODUCT_NUMBER	    (19),
        DEVICE_NAME			(20),
        FINAL_TEST_DONE		(21),
        SECURE_BOOT_LOCK     (22),
        ACCELEROMETER_TYPE  (23),
        GYRO_TYPE			(24),
        COMPASS_TYPE		(25),
        LIGHTSENSOR_TYPE	(26),
        SAP_NAME			(27),
        DEVICE_ID			(28),
        FINAL_TEST_DATE_TIME	(29),
        ELECTRICAL_TEST_DONE	(30),
        CRC						(31),
        ;

        /**
         * Set only by the constructor and read through getIndex.
         */
        int index;
        FactoryDataType(int index) {this.index=index;}
        int getIndex() {return index;}
    };
    
    /**
     * Revision 0 accepts the 23 types REVISION through SECURE_BOOT_LOCK. Revision 1 accepts every
     * type except CPU_TYPE, MEMORY_TYPE, FLASH_TYPE and SENSOR_TYPE. Any other revision accepts
     * none. For example, (ACCELEROMETER_TYPE, 0) reaches default and gives false, while
     * (ACCELEROMETER_TYPE, 1) gives true.
     */
    static public boolean isTypeAvailable(FactoryDataType type, int hardwareRevision) {
        // Starts true so each listed case needs only a break; only the default branches and the
        // unknown-revision branch clear it.
        boolean result = true;
        if (hardwareRevision == 0 ) {
            switch (type) {
                case REVISION:          break;
                case DISPLAY_TYPE:      break;
                case KEYBOARD_TYPE:     break;
                case READER_TYPE:       break;
                case WLAN_TYPE:         break;
                case BLUETOOTH_TYPE:    break;
                case GSM_TYPE:          break;
                case GPS_TYPE:          break;
                case CAMERA_TYPE:       break;
                case NFC_TYPE:          break;
                case CPU_TYPE:          break;
                case AUDIO_TYPE:        break;
                case TOUCH_TYPE:        break;
                case MEMORY_TYPE:       break;
                case FLASH_TYPE:        break;
                case HARDWARE_REV:      break;
                case SENSOR_TYPE:       break;
                case SERIAL_NUMBER:     break;
                case BOARD_SERIAL_NUMBER:break;
                case PRODUCT_NUMBER:	 break;
                case DEVICE_NAME:		break;
                case FINAL_TEST_DONE:	break;
                case SECURE_BOOT_LOCK:break;
                // ACCELEROMETER_TYPE through CRC are not listed for revision 0, so they land here
                // and are reported unavailable.
                default:
                    result = false;
                    break;
            }
            
        }
        else 
        	if (hardwareRevision == 1 ) {
            switch (type) {
            case REVISION:          break;
            case DISPLAY_TYPE:      break;
            case KEYBOARD_TYPE:     break;
            case READER_TYPE:       break;
            case WLAN_TYPE:         break;
            case BLUETOOTH_TYPE:    break;
            case GSM_TYPE:          break;
            case GPS_TYPE:          break;
            case CAMERA_TYPE:       break;
            case NFC_TYPE:          break;
            case AUDIO_TYPE:        break;
            case TOUCH_TYPE:        break;
            case HARDWARE_REV:      break;
            case LIGHTSENSOR_TYPE:	break;
            case SERIAL_NUMBER:     break;
            case BOARD_SERIAL_NUMBER:break;
            case PRODUCT_NUMBER:	 break;
            case DEVICE_NAME:		break;
            case DEVICE_ID:			break;
            case SAP_NAME:			break;
            case FINAL_TEST_DONE:	break;
            case FINAL_TEST_DATE_TIME:	break;
            case SECURE_BOOT_LOCK:break;
            case ELECTRICAL_TEST_DONE: break;
            case ACCELEROMETER_TYPE:  break;
            case GYRO_TYPE:			break;
            case COMPASS_TYPE:		break;
            case CRC:				break;
            // CPU_TYPE, MEMORY_TYPE, FLASH_TYPE and SENSOR_TYPE are the only types not listed for
            // revision 1, so they come here.
            default:
                result = false;
                break;
        }
    }
        else {
        	// Any other revision has no available types; this includes -1, which
        	// getHardwareRevision returns when the revision file cannot be read or parsed.
        	result = false;
        }
        return result;
    }
    
    /**
     * Looks up the display name by the enum's index; for example, WLAN_TYPE has index 4 and yields
     * "wlan_type".
     */
    static public String getTypeName (FactoryDataType index) {
        return  FactoryDataNameList[index.getIndex()];
    }
    /**
     * One slot per enum constant, all null until set. getExpectedFactoryData fills only the slots
     * its model defines, so the others stay null.
     */
    protected String[] value = new String[FactoryDataType.values().length];
    /**
     * Returns null for any slot that was never set.
     */
    public String getValue(FactoryDataType index) {return value[index.getIndex()];}
    /**
     * Overwrites the slot without consulting isTypeAvailable, so any type can be stored under any
     * revision.
     */
    public void    setValue(FactoryDataType index, String strValue) {value[index.getIndex()]= strValue;}

    /**
     * Parses after trimming surrounding whitespace, so " 1 " gives 1. Any failure gives -1,
     * because every exception is caught, including the NullPointerException from trim on a null
     * argument. For example, "1a" gives -1.
     */
    static public int toInt(String  str) {
        int result = -1;
        try {
            result = Integer.parseInt( str.trim());
        }
        catch(Exception e) {}
        return result;
    }

    /**
     * Returns false for anything that is not a FactoryDataCheck. Otherwise two records are equal
     * only when every slot matches by Objects.equals, so two unset slots match; slots are checked
     * in enum order, and the check stops at the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other instanceof FactoryDataCheck) {
        	
            FactoryDataCheck cmpData = (FactoryDataCheck) other;
        
            // Iterates all of values(), so slots that isTypeAvailable excludes for a revision
            // still take part in the comparison.
            for (FactoryDataType i : FactoryDataType.values()) {
                if (! Objects.equals(this.getValue(i), cmpData.getValue(i))) {
                    // result is still false at this point, so this is an early false return.
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Maps model numbers 1 to 4 to a feature summary. Any other number yields a message string
     * rather than null; for example, 7 gives "Unknown model number 7".
     */
    static public String getModelName (int modelnumber) {
        String result = null;

        switch (modelnumber) {
            case 1:     result="WiFi-MIMO, NFC, DE2011";                break;
            case 2:     result="WiFi-MIMO, NFC, SE4500";                break;
            case 3:     result="WiFi-SISO, NFC, 3G, GPS, DE2011";       break;
            case 4:     result="WiFi-SISO, NFC, 3G, GPS, SE4500";       break;
            default:    result="Unknown model number "+modelnumber;     break;
        }
        return result;
    }
    
    /**
     * Part numbers for models 1 to 4. As in getModelName, other numbers return the message text,
     * which getModelNumber then maps to -1.
     */
    static public String getPartNumber (int modelnumber) {
        String result;

        switch (modelnumber) {
            case 1:     result="944600001";break;
            case 2:     result="944600002";break;
            case 3:     result="944600003";break;
            case 4:     result="944600004";break;
            default:    result="Unknown model number "+modelnumber;break;
        }
        return result;
    }

    /**
     * Inverse of getPartNumber: an exact, case-sensitive match of one of the four part numbers
     * gives its model, so getModelNumber(getPartNumber(3)) is 3. Anything else, including a match
     * with surrounding whitespace, gives -1.
     */
    static public int getModelNumber (String partNumber) {
        int result;

        if (partNumber.equals("944600001"))
        	result = 1;
        else if (partNumber.equals("944600002"))
        	result = 2;
        else if (partNumber.equals("944600003"))
        	result = 3;
        else if (partNumber.equals("944600004"))
        	result = 4;
        else
        result = -1;
        
        return result;
    }
    
    /**
     * Reads the REVISION file, not HARDWARE_REV, and parses it. If the file is missing,
     * loadFactoryData returns null and toInt turns that into -1; non-numeric content also gives
     * -1.
     */
    static public int getHardwareRevision () {
        String hwRevision = loadFactoryData(FactoryDataType.REVISION);
        return toInt(hwRevision);
    }

    /**
     * get the expected FactoryData valid for a specified model
     */
    static  public FactoryDataCheck getExpectedFactoryData(int factoryDataRevision, int modelNumber)  {
        // Starts from an all-null record. Each case below fills only the slots its revision
        // defines for that model, so serial numbers, the test date/time and CRC stay null; an
        // unknown model number replaces the record with null.
        FactoryDataCheck result = new FactoryDataCheck();
        // Under revision 0 the four models share every value except READER_TYPE, WLAN_TYPE,
        // GSM_TYPE, GPS_TYPE and PRODUCT_NUMBER.
        if (factoryDataRevision == 0 ) {
            switch (modelNumber) {
            case 1:
                // REVISION holds the data revision itself, so a record built for revision 0
                // carries "0" and one built for revision 1 carries "1", matching what
                // getHardwareRevision parses.
                result.setValue(FactoryDataType.REVISION,  "0");
                result.setValue(FactoryDataType.DISPLAY_TYPE, "5");
                result.setValue(FactoryDataType.KEYBOARD_TYPE, "10");
                result.setValue(FactoryDataType.READER_TYPE, "6"); //DE2011
                result.setValue(FactoryDataType.WLAN_TYPE, "5");
                result.setValue(FactoryDataType.BLUETOOTH_TYPE, "2");
                result.setValue(FactoryDataType.GSM_TYPE,        "0");
                result.setValue(FactoryDataType.GPS_TYPE, "0");
                result.setValue(FactoryDataType.CAMERA_TYPE, "3");
                result.setValue(FactoryDataType.NFC_TYPE,         "11");
                result.setValue(FactoryDataType.CPU_TYPE,         "4");
                result.setValue(FactoryDataType.AUDIO_TYPE,        "49");
                result.setValue(FactoryDataType.TOUCH_TYPE,         "13");
                result.setValue(FactoryDataType.MEMORY_TYPE,        "9");
                result.setValue(FactoryDataType.FLASH_TYPE,           "6");
                result.setValue(FactoryDataType.HARDWARE_REV,   "1");  // revision 1
                result.setValue(FactoryDataType.PRODUCT_NUMBER,  "944600001");
                result.setValue(FactoryDataType.DEVICE_NAME, "FTPDA");
                result.setValue(FactoryDataType.FINAL_TEST_DONE, "1");
                result.setValue(FactoryDataType.SECURE_BOOT_LOCK, "49");

                break;
                
            case 2:     
                // Model 2 differs from model 1 only in READER_TYPE and PRODUCT_NUMBER.
                result.setValue(FactoryDataType.REVISION,  "0");
                result.setValue(FactoryDataType.DISPLAY_TYPE, "5");
                result.setValue(FactoryDataType.KEYBOARD_TYPE, "10");
                result.setValue(FactoryDataType.READER_TYPE,  "4"); //SE4500  
                result.setValue(FactoryDataType.WLAN_TYPE, "5");
                result.setValue(FactoryDataType.BLUETOOTH_TYPE, "2");
                result.setValue(FactoryDataType.GSM_TYPE,        "0");
                result.setValue(FactoryDataType.GPS_TYPE, "0");
                result.setValue(FactoryDataType.CAMERA_TYPE, "3");
                result.setValue(FactoryDataType.NFC_TYPE,         "11");
                result.setValue(FactoryDataType.CPU_TYPE,         "4");
                result.setValue(FactoryDataType.AUDIO_TYPE,        "49");
                result.setValue(FactoryDataType.TOUCH_TYPE,         "13");
                result.setValue(FactoryDataType.MEMORY_TYPE,        "9");
                result.setValue(FactoryDataType.FLASH_TYPE,           "6");
                result.setValue(FactoryDataType.HARDWARE_REV,   "1");  // revision 1
                result.setValue(FactoryDataType.PRODUCT_NUMBER,  "944600002");
                result.setValue(FactoryDataType.DEVICE_NAME, "FTPDA");
                result.setValue(FactoryDataType.FINAL_TEST_DONE, "1");
                result.setValue(FactoryDataType.SECURE_BOOT_LOCK, "49");

                break;
                
            // Model 3 differs from model 1 in WLAN_TYPE, GSM_TYPE, GPS_TYPE and PRODUCT_NUMBER.
            case 3:     
                result.setValue(FactoryDataType.REVISION,  "0");
                result.setValue(FactoryDataType.DISPLAY_TYPE, "5");
                result.setValue(FactoryDataType.KEYBOARD_TYPE, "10");
                result.setValue(FactoryDataType.READER_TYPE,  "6"); //DE2011  
                result.setValue(FactoryDataType.WLAN_TYPE, "4");
                result.setValue(FactoryDataType.BLUETOOTH_TYPE, "2");
                result.setValue(FactoryDataType.GSM_TYPE,        "1");
                result.setValue(FactoryDataType.GPS_TYPE, "3");
                result.setValue(FactoryDataType.CAMERA_TYPE, "3");
                result.setValue(FactoryDataType.NFC_TYPE,         "11");
                result.setValue(FactoryDataType.CPU_TYPE,         "4");
                result.setValue(FactoryDataType.AUDIO_TYPE,        "49");
                result.setValue(FactoryDataType.TOUCH_TYPE,         "13");
                result.setValue(FactoryDataType.MEMORY_TYPE,        "9");
                result.setValue(FactoryDataType.FLASH_TYPE,           "6");
                result.setValue(FactoryDataType.HARDWARE_REV,   "1");  // revision 1
                result.setValue(FactoryDataType.PRODUCT_NUMBER,  "944600003");
                result.setValue(FactoryDataType.DEVICE_NAME, "FTPDA");
                result.setValue(FactoryDataType.FINAL_TEST_DONE, "1");
                result.setValue(FactoryDataType.SECURE_BOOT_LOCK, "49");

                break;
                
            // Model 4 combines model 2's READER_TYPE with model 3's WLAN_TYPE, GSM_TYPE and
            // GPS_TYPE.
            case 4:     
                result.setValue(FactoryDataType.REVISION,  "0");
                result.setValue(FactoryDataType.DISPLAY_TYPE, "5");
                result.setValue(FactoryDataType.KEYBOARD_TYPE, "10");
                result.setValue(FactoryDataType.READER_TYPE,  "4"); //SE4500  
                result.setValue(FactoryDataType.WLAN_TYPE, "4");
                result.setValue(FactoryDataType.BLUETOOTH_TYPE, "2");
                result.setValue(FactoryDataType.GSM_TYPE,        "1");
                result.setValue(FactoryDataType.GPS_TYPE, "3");
                result.setValue(FactoryDataType.CAMERA_TYPE, "3");
                result.setValue(FactoryDataType.NFC_TYPE,         "11");
                result.setValue(FactoryDataType.CPU_TYPE,         "4");
                result.setValue(FactoryDataType.AUDIO_TYPE,        "49");
                result.setValue(FactoryDataType.TOUCH_TYPE,         "13");
                result.setValue(FactoryDataType.MEMORY_TYPE,        "9");
                result.setValue(FactoryDataType.FLASH_TYPE,           "6");
                result.setValue(FactoryDataType.HARDWARE_REV,   "1");  // revision 1
                result.setValue(FactoryDataType.PRODUCT_NUMBER,  "944600004");
                result.setValue(FactoryDataType.DEVICE_NAME, "FTPDA");
                result.setValue(FactoryDataType.FINAL_TEST_DONE, "1");
                result.setValue(FactoryDataType.SECURE_BOOT_LOCK, "49");

                break;
            // Model numbers outside 1 to 4 give null instead of a partly filled record.
            default:
                result=null;
                break;
            }
    	}
        else if (factoryDataRevision == 1 ) {
            switch (modelNumber) {
            case 1:
                result.setValue(FactoryDataType.REVISION,  "1");
                result.setValue(FactoryDataType.DISPLAY_TYPE, "1");
                result.setValue(FactoryDataType.KEYBOARD_TYPE, "1");
                result.setValue(FactoryDataType.READER_TYPE, "6");//DE2011
                result.setValue(FactoryDataType.WLAN_TYPE, "5");
                result.setValue(FactoryDataType.BLUETOOTH_TYPE, "1");
                result.setValue(FactoryDataType.GSM_TYPE,        "0");//no GSM
                result.setValue(FactoryDataType.GPS_TYPE, "0");//no GPS
                result.setValue(FactoryDataType.CAMERA_TYPE, "1");
                result.setValue(FactoryDataType.NFC_TYPE,        "1");//NFC
                result.setValue(FactoryDataType.ACCELEROMETER_TYPE,        "1");//Acc
                result.setValue(FactoryDataType.AUDIO_TYPE,        "1");
                result.setValue(FactoryDataType.TOUCH_TYPE,         "1");
                result.setValue(FactoryDataType.GYRO_TYPE,         "1");//Gyro
                result.setValue(FactoryDataType.COMPASS_TYPE,        "0");//no Compass
                // HARDWARE_REV is "2" for every revision-1 model, against "1" under revision 0.
                result.setValue(FactoryDataType.HARDWARE_REV,   "2");
                result.setValue(FactoryDataType.LIGHTSENSOR_TYPE,  "1");
                result.setValue(FactoryDataType.PRODUCT_NUMBER,  "944600001");
                // SAP_NAME is set only under revision 1, with a different value for each model.
                result.setValue(FactoryDataType.SAP_NAME,  "DL-Axist 00ANM4HL1FT1A4");
                result.setValue(FactoryDataType.FINAL_TEST_DONE, "1");//final test OK
                result.setValue(FactoryDataType.SECURE_BOOT_LOCK, "49");
                // DEVICE_ID and DEVICE_NAME are the same for all four revision-1 models.
                result.setValue(FactoryDataType.DEVICE_ID, "13");
                result.setValue(FactoryDataType.DEVICE_NAME, "DL-Axist");
                result.setValue(FactoryDataType.ELECTRICAL_TEST_DONE, "1");
                break;
                
            case 2:     
                result.setValue(FactoryDataType.REVISION,  "1");
                result.setValue(FactoryDataType.DISPLAY_TYPE, "1");
                result.setValue(FactoryDataType.KEYBOARD_TYPE, "1");
                result.setValue(FactoryDataType.READER_TYPE, "4");//SE4500
                result.setValue(FactoryDataType.WLAN_TYPE, "5");
                result.setValue(FactoryDataType.BLUETOOTH_TYPE, "1");
                result.setValue(FactoryDataType.GSM_TYPE,        "0");//no GSM
                result.setValue(FactoryDataType.GPS_TYPE, "0");//no GPS
                result.setValue(FactoryDataType.CAMERA_TYPE, "1");
                result.setValue(FactoryDataType.NFC_TYPE,        "1");//NFC
                result.setValue(FactoryDataType.ACCELEROMETER_TYPE,        "1");//Acc
                result.setValue(FactoryDataType.AUDIO_TYPE,        "1");
                result.setValue(FactoryDataType.TOUCH_TYPE,         "1");
                result.setValue(FactoryDataType.GYRO_TYPE,         "1");//Gyro
                result.setValue(FactoryDataType.COMPASS_TYPE,        "0");//no Compass
                result.setValue(FactoryDataType.HARDWARE_REV,   "2");
                result.setValue(FactoryDataType.LIGHTSENSOR_TYPE,  "1");
                result.setValue(FactoryDataType.PRODUCT_NUMBER,  "944600002");
                result.setValue(FactoryDataType.SAP_NAME,  "DL-Axist 00ANM4WI1FT1A4");
                result.setValue(FactoryDataType.FINAL_TEST_DONE, "1");//final test OK
                result.setValue(FactoryDataType.SECURE_BOOT_LOCK, "49");
                result.setValue(FactoryDataType.DEVICE_ID, "13");
                result.setValue(FactoryDataType.DEVICE_NAME, "DL-Axist");
                result.setValue(FactoryDataType.ELECTRICAL_TEST_DONE, "1");

                break;
                
            case 3:     
                result.setValue(FactoryDataType.REVISION,  "1");
                result.setValue(FactoryDataType.DISPLAY_TYPE, "1");
                result.setValue(FactoryDataType.KEYBOARD_TYPE, "1");
                result.setValue(FactoryDataType.READER_TYPE, "6");//DE2011
                result.setValue(FactoryDataType.WLAN_TYPE, "4");
                result.setValue(FactoryDataType.BLUETOOTH_TYPE, "1");
                result.setValue(FactoryDataType.GSM_TYPE,        "1");//3G
                result.setValue(FactoryDataType.GPS_TYPE, "3");///W GPS
                result.setValue(FactoryDataType.CAMERA_TYPE, "1");
                result.setValue(FactoryDataType.NFC_TYPE,        "1");//NFC
                result.setValue(FactoryDataType.ACCELEROMETER_TYPE,        "1");//Acc
                result.setValue(FactoryDataType.AUDIO_TYPE,        "1");
                result.setValue(FactoryDataType.TOUCH_TYPE,         "1");
                result.setValue(FactoryDataType.GYRO_TYPE,         "1");//Gyro
                result.setValue(FactoryDataType.COMPASS_TYPE,        "0");//no Compass
                result.setValue(FactoryDataType.HARDWARE_REV,   "2");
                result.setValue(FactoryDataType.LIGHTSENSOR_TYPE,  "1");
                result.setValue(FactoryDataType.PRODUCT_NUMBER,  "944600003");
                result.setValue(FactoryDataType.SAP_NAME,  "DL-Axist 31AN04HL1FT1A4");
                result.setValue(FactoryDataType.FINAL_TEST_DONE, "1");//final test OK
                result.setValue(FactoryDataType.SECURE_BOOT_LOCK, "49");
                result.setValue(FactoryDataType.DEVICE_ID, "13");
                result.setValue(FactoryDataType.DEVICE_NAME, "DL-Axist");
                result.setValue(FactoryDataType.ELECTRICAL_TEST_DONE, "1");
                break;
                
            case 4:     
                result.setValue(FactoryDataType.REVISION,  "1");
                result.setValue(FactoryDataType.DISPLAY_TYPE, "1");
                result.setValue(FactoryDataType.KEYBOARD_TYPE, "1");
                result.setValue(FactoryDataType.READER_TYPE, "4");//SE4500
                result.setValue(FactoryDataType.WLAN_TYPE, "4");
                result.setValue(FactoryDataType.BLUETOOTH_TYPE, "1");
                result.setValue(FactoryDataType.GSM_TYPE,        "1");//3G
                result.setValue(FactoryDataType.GPS_TYPE, "3");///W GPS
                result.setValue(FactoryDataType.CAMERA_TYPE, "1");
                result.setValue(FactoryDataType.NFC_TYPE,        "1");//NFC
                result.setValue(FactoryDataType.ACCELEROMETER_TYPE,        "1");//Acc
                result.setValue(FactoryDataType.AUDIO_TYPE,        "1");
                result.setValue(FactoryDataType.TOUCH_TYPE,         "1");
                result.setValue(FactoryDataType.GYRO_TYPE,         "1");//Gyro
                result.setValue(FactoryDataType.COMPASS_TYPE,        "0");//no Compass
                result.setValue(FactoryDataType.HARDWARE_REV,   "2");
                result.setValue(FactoryDataType.LIGHTSENSOR_TYPE,  "1");
                result.setValue(FactoryDataType.PRODUCT_NUMBER,  "944600004");
                result.setValue(FactoryDataType.SAP_NAME,  "DL-Axist 31AN04WI1FT1A4");
                result.setValue(FactoryDataType.FINAL_TEST_DONE, "1");//final test OK
                result.setValue(FactoryDataType.SECURE_BOOT_LOCK, "49");
                result.setValue(FactoryDataType.DEVICE_ID, "13");
                result.setValue(FactoryDataType.DEVICE_NAME, "DL-Axist");
                result.setValue(FactoryDataType.ELECTRICAL_TEST_DONE, "1");

                break;
            default:
                result=null;
                break;
            }
        }
        // A revision other than 0 or 1 reaches this point with the untouched record. The caller
        // then gets a non-null object whose slots are all null, whereas an unknown model gives
        // null.
        return result;
    }


    /**
     * Returns the first line of the type's file under /sys/devices/platform/factory_data/, without
     * its line terminator. It returns null when the file cannot be opened or read, because the
     * IOException is swallowed and line keeps its initial null. An empty file also gives null,
     * since readLine returns null at end of stream.
     */
    static public String loadFactoryData(FactoryDataType typeIndex) {
        String line = null;
        String inputPathFileName;

        inputPathFileName = System.getProperty("factory_data.dir", "/sys/devices/platform/factory_data") + "/";
        // The enum index picks the file name; for example, WLAN_TYPE (index 4) reads
        // factory_data_wifi_type.
        inputPathFileName += FactoryDataFileNameList[typeIndex.getIndex()];

        try {
            FileInputStream fStream  = new FileInputStream( inputPathFileName );
            DataInputStream dataStream  = new DataInputStream( fStream );
            // InputStreamReader decodes the bytes with the platform default charset.
            BufferedReader bufferReader = new BufferedReader( new InputStreamReader( dataStream ) );

            line = bufferReader.readLine();
            // Only one line is read, and any further lines in the file are ignored.
            bufferReader.close();

        }
        catch(IOException e) {}
        return line;
    }

}
