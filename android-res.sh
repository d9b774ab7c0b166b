#!/usr/bin/env bash
# generate-sources step (exec-maven-plugin), after maven-dependency-plugin copied every AAR
# to target/aar/{main,test}/. Needs Debian's aapt + android-framework-res.
set -euo pipefail
cd "$(dirname "$0")"
A=target/android FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $A/gen $A/compat-res/values target/classes target/test-classes/com/android/tools

# 0. unpack each AAR once to target/aar/{main,test}/<name>/ and make its res digestible for aapt (v1):
#    <id name=.../> (aapt2 syntax) -> <item type="id" .../>; styleable attrs android:X unknown to
#    framework-res (API 29, e.g. android:lStar) -> local attr android_X (keeps R.styleable.*_android_X)
known=
for f in target/aar/*/*.aar; do
  d=${f%.aar}
  [ -d "$d" ] && continue
  unzip -qo "$f" -d "$d"
  [ -d "$d/res" ] || continue
  # aapt v1 refuses @id/x ahead of the view that declares it (Amplitude's layouts): declare it there
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  [ -n "$known" ] || known=$(aapt dump resources $FW | sed -n 's#.* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' | sort -u)
  vals=$(find "$d/res" -path '*/values*/*.xml')
  [ -n "$vals" ] || continue
  sed -i -E -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' $vals
  for x in $(grep -hoE '<attr name="android:[A-Za-z0-9_]+"' $vals | cut -d: -f2 | tr -d '"' | sort -u | comm -23 - <(echo "$known")); do
    sed -i "s#<attr name=\"android:$x\"#<attr name=\"android_$x\"#g" $vals
  done
done
{ echo '<resources>'
  grep -rhoE '<attr name="android_[A-Za-z0-9_]+"' target/aar/*/*/res/values* | sort -u | sed 's#"$#" format="float|integer|reference|color|dimension|string|boolean"/>#' || true
  echo '</resources>'; } > $A/compat-res/values/attrs.xml

# 1. each AAR's classes.jar (+ libs/*.jar): main AARs -> target/classes, test-only AARs -> target/test-classes
for scope in main test; do
  out=target/classes; [ $scope = test ] && out=target/test-classes
  for j in target/aar/$scope/*/classes.jar target/aar/$scope/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
done

# 2. one aapt run over app res + every AAR's res: the binary resource APK for Robolectric, and R.java
#    for the app plus (--extra-packages) every library package and the other package names the code
#    reads R from (app, app.res2, res, common), all with the same final ids; the assets (Lottie files) go
#    into the same APK
res=(-S src/main/res) pkgs=()
for d in target/aar/main/*/ target/aar/test/*/; do
  [ -d "${d}res" ] && res+=(-S "${d}res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1))
done
rm -rf $A/gen/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
  "${res[@]}" -S $A/compat-res -A src/main/assets \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" app app.res2 res common | sort -u | paste -sd:)" \
  -J $A/gen -F $A/resources.ap_
javac -nowarn -d target/classes $(find $A/gen -name R.java)
# the Java id holders (app/res2) inline R's ids: compile them again against the new R
for j in src/main/java/app/res2/*.java; do n=$(basename "$j" .java); rm -f target/classes/app/res2/$n.class target/classes/app/res2/$n\$*.class; done

# 3. where Robolectric (4.18.1 reads these three keys) finds the manifest and the resources
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$A/resources.ap_
android_custom_package=io.dalberia.dtoxDigitalDetoxApp
PROPS
