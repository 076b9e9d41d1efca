#!/usr/bin/perl
# gen-lib-r.pl APP_R_TXT OUT_DIR AAR_DIR... : write one R.java per library package (from the AAR's
# AndroidManifest.xml package), holding only the symbols listed in that AAR's R.txt, with the ids
# that aapt gave them in the app (APP_R_TXT, from aapt --output-text-symbols). Library bytecode reads
# its own R fields with getstatic, so each field it names must exist with the app's value.
# A styleable index dropped by strip-unsupported.pl (S_android_lStar) takes the index of its
# non-android twin (S_lStar) when there is one; other symbols missing from the app's table (resources
# only in the removed -v31 folders) get placeholder 0 so that no NoSuchFieldError happens.
use strict; use warnings; use File::Path qw(make_path);
my ($appr, $out, @aars) = @ARGV;
my (%val, %arr);
open my $in, '<', $appr or die "$appr: $!";
while (<$in>) {
  if (/^int\[\] styleable (\S+) \{ ?(.*?) ?\}$/) { $arr{$1} = $2 }
  elsif (/^int (\S+) (\S+) (\S+)$/) { $val{"$1 $2"} = $3 }
}
close $in;
my (%pkgsyms, %isarr, $missing);
for my $aar (@aars) {
  next unless -f "$aar/R.txt" && -f "$aar/AndroidManifest.xml";
  open my $m, '<', "$aar/AndroidManifest.xml" or die; local $/; my $mf = <$m>; close $m;
  my ($pkg) = $mf =~ /package="([^"]+)"/ or next;
  next if $pkg eq 'com.syletro.driverapp';
  open my $r, '<', "$aar/R.txt" or die; local $/ = "\n";
  while (<$r>) {
    chomp;
    if (/^int\[\] styleable (\S+) /) { $pkgsyms{$pkg}{styleable}{$1} = exists $arr{$1} ? "{ $arr{$1} }" : undef; $isarr{"$pkg $1"} = 1; }
    elsif (/^int (\S+) (\S+) /) {
      my ($t, $n) = ($1, $2); my $v = $val{"$t $n"};
      if (!defined $v && $t eq 'styleable' && $n =~ /^(.+)_android_(\w+)$/) { $v = $val{"styleable $1_$2"}; }
      $pkgsyms{$pkg}{$t}{$n} = $v;
    }
  }
  close $r;
}
for my $pkg (sort keys %pkgsyms) {
  (my $dir = "$out/$pkg") =~ s{\.}{/}g; make_path($dir);
  open my $o, '>', "$dir/R.java" or die;
  print $o "package $pkg;\n\npublic final class R {\n  private R() {}\n";
  for my $t (sort keys %{$pkgsyms{$pkg}}) {
    print $o "  public static final class $t {\n    private $t() {}\n";
    for my $n (sort keys %{$pkgsyms{$pkg}{$t}}) {
      my $v = $pkgsyms{$pkg}{$t}{$n};
      my $ty = $isarr{"$pkg $n"} && $t eq 'styleable' ? 'int[]' : 'int';
      if (!defined $v) { $missing++; $v = $ty eq 'int[]' ? '{ }' : '0'; }  # placeholder: the field exists, the resource does not
      print $o "    public static final $ty $n = $v;\n";
    }
    print $o "  }\n";
  }
  print $o "}\n"; close $o;
}
printf "gen-lib-r: %d library R classes (%d symbols not in the app's table: placeholder 0)\n", scalar(keys %pkgsyms), $missing // 0;
